/*
 * Shows a list of referral transactions for one state value in a RecyclerView, and shows or hides
 * a no-data group depending on the result. The context the fragment attaches to supplies the rows.
 * onAttach keeps that context as the Callback when it implements the interface, and onViewCreated
 * asks it for the rows of the state passed through newInstance. The rows are copied into a list
 * the fragment owns and are handed to the adapter through showErrorState. That method also chooses
 * between the empty view and an error dialog.
 */
package product.clicklabs.jugnoo.promotion.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.promotion.adapters.ReferralTxnAdapter
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.white.R

class ReferralTxnFragment : Fragment() {

    private var adapter: ReferralTxnAdapter? = null
    /**
     * Passed to the adapter with every setList call; this fragment only ever sets it to 0.
     */
    private var pageNumber: Int = 0
    private var nextPage: Int = 0
    /**
     * Read from the arguments under the key "state" in onViewCreated, defaulting to 0, and
     * forwarded to Callback.loadTransactions.
     */
    private var state = 0

    private val TAG: String = ReferralTxnFragment::class.java.simpleName

    /**
     * The same list instance is reused: it is cleared before each load and is the list given to
     * the adapter in both branches of showErrorState.
     */
    private val transactions: ArrayList<Any> = ArrayList()
    /**
     * Stays null when the attached context does not implement Callback; then no rows are loaded
     * and the empty view is shown.
     */
    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    /**
     * With errorOccurred true it shows the message in a dialog whose button presses back, empties
     * the list and hides the no-data group. Otherwise it shows the no-data group only when the
     * list is empty; for example, zero loaded rows makes groupNoData VISIBLE. The adapter must
     * already exist, because it is dereferenced with !!.
     */
    fun showErrorState(message: String, errorOccurred: Boolean) {
        Log.i("errorOccurred", "errorOccurred = " + errorOccurred)
        when (errorOccurred) {
            true -> {
                DialogPopup.showSimpleDialog(requireActivity(), "", message
                ) { requireActivity().onBackPressed() }
                transactions.clear()
                adapter!!.setList(transactions, pageNumber)

                requireView().findViewById<Group>(R.id.groupNoData).visibility = View.GONE
            }
            else -> {
                if (transactions.size == 0) {
                    requireView().findViewById<Group>(R.id.groupNoData).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<Group>(R.id.groupNoData).visibility = View.GONE
                }

                adapter!!.setList(transactions, pageNumber)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_txn, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Missing arguments and a missing key both give state 0.
        state = arguments?.getInt("state", 0) ?: 0
        requireView().findViewById<RecyclerView>(R.id.rvTransactions).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<Group>(R.id.groupNoData).visibility = View.GONE
        val autoData = Data.autoData
        // Without autoData no adapter is created, nothing is loaded and groupNoData stays hidden.
        if (autoData != null) {
            // adapter callbacks need no handling on this screen
            adapter = ReferralTxnAdapter(requireActivity(), autoData.currency) { _ -> }
            requireView().findViewById<RecyclerView>(R.id.rvTransactions).adapter = adapter

            pageNumber = 0
            nextPage = 0
            transactions.clear()
            // A null callback or a null result leaves the list empty.
            callback?.loadTransactions(state)?.let {
                transactions.addAll(it)
            }
            // Called with errorOccurred false to push the loaded rows to the adapter and to choose
            // between the list and the empty view.
            showErrorState("", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(state: Int): ReferralTxnFragment {
            val fragment = ReferralTxnFragment()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the context the fragment attaches to; loadTransactions returns the rows for
     * the given state directly, not through a callback.
     */
    interface Callback {
        fun loadTransactions(state: Int): List<Any>
    }

}
