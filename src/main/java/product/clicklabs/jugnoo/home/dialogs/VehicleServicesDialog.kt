/*
 * Shows a bottom sheet where the user picks vehicle services from a list supplied by the host,
 * which must implement Callback to be used. onAttach stores the host as the callback, and
 * onViewCreated then builds the view from it. The host's current selection is copied into a
 * working list. The adapter reads and changes that list through the anonymous
 * ServiceSelectInterface. Continue hands the working list back through onSelectionConfirmed and
 * dismisses, while the cross only dismisses, so the host never sees the unconfirmed changes.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mimevo.utils.Utils
import java.util.ArrayList
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.adapters.VehicleServicesAdapter
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.retrofit.model.VehicleServices
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class VehicleServicesDialog : BottomSheetDialogFragment() {
    private var rootView: View? = null
    private var callback: Callback? = null
    private var adapter: VehicleServicesAdapter? = null
    /**
     * Working selection owned by this sheet; the host receives it only when Continue is tapped.
     */
    private var selectedServices: ArrayList<VehicleServices>? = null

    private fun setUpViews() {
        try {
            val allServices = callback?.getServices()
            val alreadySelectedServices = callback?.getSelectedServices()
            // A new list is created on every setup, so edits made before the cross is tapped never
            // reach the host's own list.
            selectedServices = arrayListOf()
            alreadySelectedServices?.forEach { data ->
                selectedServices?.add(data)
            }

            requireView().findViewById<RecyclerView>(R.id.rvServices).layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = VehicleServicesAdapter(
                requireContext(),
                allServices,
                object : VehicleServicesAdapter.ServiceSelectInterface {
                    // Membership uses the equals of VehicleServices, so which items show as
                    // selected depends on how that type compares.
                    override fun isServiceSelected(vehicleService: VehicleServices): Boolean {
                        selectedServices?.let {
                            if (it.contains(vehicleService)) {
                                return true
                            } else {
                                return false
                            }
                        } ?: return false
                    }

                    // The contains check makes deselecting an item that is not selected a no-op.
                    override fun onServiceDeselected(vehicleService: VehicleServices) {
                        selectedServices?.let {
                            if (it.contains(vehicleService)) {
                                it.remove(vehicleService)
                            }
                        }
                    }

                    // The contains check keeps the working list free of duplicates when the same
                    // item is selected twice.
                    override fun onServiceSelected(vehicleService: VehicleServices) {
                        selectedServices?.let {
                            if (!it.contains(vehicleService)) {
                                it.add(vehicleService)
                            }
                        }
                    }

                    // Without a callback or AutoData currency, the default_currency string
                    // resource is used.
                    override fun getCurrency(): String {
                        return callback?.getAutoData()?.currency ?: getString(R.string.default_currency)
                    }
                })


            val lp =
                requireView().findViewById<RecyclerView>(R.id.rvServices).layoutParams as ConstraintLayout.LayoutParams
            // With more than two services the list is capped at 220dp, for example 5 services give
            // 220dp. With 0 to 2 services, or a null list, the layout's own height is kept.
            if (allServices != null && allServices.size > 2) {
                lp.height = Utils.dpToPixels(requireActivity(), 220f)
            }
            requireView().findViewById<RecyclerView>(R.id.rvServices).layoutParams = lp

            requireView().findViewById<RecyclerView>(R.id.rvServices).adapter = adapter
            requireView().findViewById<TextView>(R.id.tvServicesLabel).apply {
                setTypeface(
                    Fonts.primaryTypeface(requireActivity()),
                    Typeface.BOLD
                )
            }
            requireView().findViewById<TextView>(R.id.buttonContinue).apply {
                typeface = Fonts.primaryTypeface(requireActivity())
            }

            requireView().findViewById<ImageView>(R.id.ivCross).setOnClickListener {
                dismiss()
            }

            requireView().findViewById<TextView>(R.id.buttonContinue).setOnClickListener {
                // Passes the working list, which may be empty if everything was deselected.
                callback?.onSelectionConfirmed(selectedServices)
                dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    companion object {
        fun newInstance(): VehicleServicesDialog {
            val dialog = VehicleServicesDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callback leaves callback null. Every callback call then
        // becomes a no-op, and the service list is null.
        if (context is Callback)
            this.callback = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_vehicle_services, container, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null)
            // Lets back press and outside taps dismiss the sheet without confirming.
            setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because requireView throws until the view has been created.
        setUpViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Contract the host activity fulfils: it supplies all services and the current selection,
     * receives the confirmed selection, and provides AutoData for the currency.
     */
    interface Callback {
        fun getServices(): ArrayList<VehicleServices>?
        fun getSelectedServices(): ArrayList<VehicleServices>?
        fun onSelectionConfirmed(selection: ArrayList<VehicleServices>?)
        fun getAutoData(): AutoData?
    }

}
