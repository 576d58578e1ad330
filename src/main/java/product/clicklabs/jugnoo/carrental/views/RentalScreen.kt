/*
 * onCreateView inflates and stores binding before onViewCreated calls bind, so subclasses can use
 * binding, arguments and model there. executePendingBindings then applies what bind set right
 * away.
 */
package product.clicklabs.jugnoo.carrental.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.RestClient2
import product.clicklabs.jugnoo.utils.DialogPopup

/**
 * A rental screen: inflates its data-binding layout [layoutId] and, in [bind], sets the binding's
 * variables and wires its buttons. CarRentalActivity shows it (see [CarRentalActivity.show]).
 */
abstract class RentalScreen<B : ViewDataBinding>(private val layoutId: Int) : Fragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The binding observes LiveData against the view's lifecycle, so updates stop once the
        // view is destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind()
        binding.executePendingBindings()
    }

    /**
     * Runs once per created view, so the listeners set here are set again after the view is
     * recreated.
     */
    abstract fun bind()

    /** This screen's view model, talking to the rental server. */
    fun <V : RentalVM> model(type: Class<V>): V =
        ViewModelProvider(this)[type].also { it.initRepository(RestClient2.getApiService()) }

    /**
     * Throws when the screen is detached or hosted by another activity.
     */
    val rental: CarRentalActivity get() = requireActivity() as CarRentalActivity

    /** Tells the user what the server answered when a call did not go through. */
    fun showMessage(message: String?) {
        // A null message falls back to the generic something-went-wrong string.
        DialogPopup.showMessageDialog(requireActivity(), message ?: getString(product.clicklabs.jugnoo.white.R.string.alert_something_went_wrong), null)
    }
}
