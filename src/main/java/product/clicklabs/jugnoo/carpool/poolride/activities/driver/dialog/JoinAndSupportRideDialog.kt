/*
 * Shows a non-cancelable dialog for one linked carpool request, showing the driver's name, photo
 * and phone when opened from history by a non-driver, and the user's otherwise. The host activity
 * gets button actions only if it implements Callback; onAttach captures it and every use first
 * checks isInitialized. onCreateView reads the request and two flags from the fragment arguments,
 * then sets the title, photo, button labels and button states from those flags and the engagement
 * status. It also wires the call, chat, unlink, join and close controls, and join asks
 * canStartRide before starting or ending the ride.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_dialog_join_and_support.view.*
import product.clicklabs.jugnoo.ChatActivity
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class JoinAndSupportRideDialog : DialogFragment() {

    private var isDriver: Boolean = false
    private var isFromHistory: Boolean = false
    /**
     * Set in onCreateView and reused by every click listener, so it is only valid after the view
     * is created.
     */
    private lateinit var mView: View
    private lateinit var linkedCustomer: ActiveRequest
    /**
     * Stays uninitialized when the host activity does not implement Callback; unlink and join then
     * do nothing, and join shows the disabled background.
     */
    private lateinit var callback: Callback


    companion object {
        /**
         * The keys written here are the same ones onCreateView reads back, so they must change
         * together.
         */
        fun newInstance(linkedCustomer: ActiveRequest, isDriver: Boolean, isFromHistory: Boolean): JoinAndSupportRideDialog {
            val dialog = JoinAndSupportRideDialog()
            val bundle = Bundle()
            bundle.putSerializable(ActiveRequest::class.java.name, linkedCustomer)
            bundle.putBoolean("isDriver", isDriver)
            bundle.putBoolean("isFromHistory", isFromHistory)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Chooses the contact with the same history/non-driver rule as the title and passes the
     * engagement id as a string to the chat screen.
     */
    fun openChat() {
        var name: String? = null
        if (isFromHistory && !isDriver
        ) name =linkedCustomer.driverInfo?.driverName else name = linkedCustomer.userInfo?.userName

        var mobile: String? = null
        if (isFromHistory && !isDriver
        ) mobile = linkedCustomer.driverInfo?.driverPhoneNo else mobile = linkedCustomer.userInfo?.userPhoneNo

        val intent =
            ChatActivity.newIntent(activity, name, mobile, linkedCustomer.engagementInfo.engagementId.toString())
        startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.right_in, R.anim.right_out
        )
    }

    /**
     * Only the hosting Context is checked, so a parent fragment implementing Callback is not
     * picked up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.layout_dialog_join_and_support, container, false)
        // The forced unwrap throws if the dialog was created without the newInstance arguments.
        linkedCustomer = arguments!!.getSerializable(ActiveRequest::class.java.name) as ActiveRequest
        isDriver = arguments!!.getBoolean("isDriver", false)
        isFromHistory = arguments!!.getBoolean("isFromHistory", false)

        if(dialog != null && dialog?.window != null){
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_draw_corner)
            // The title feature is requested here because the dialog's content is not set until
            // onCreateView returns.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // With both cancel paths off, ivClose is the only way the user can leave the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        mView.tv_title.text = if(isFromHistory && !isDriver) linkedCustomer.driverInfo?.driverName else linkedCustomer.userInfo?.userName
        mView.tvDropLocationCustomer.text = linkedCustomer.drop.address

        // The user's photo is used outside history or for a driver in history; a non-driver in
        // history gets the driver's photo. For example, isFromHistory true, isDriver false and an
        // empty driverImage fall through to the placeholder below.
        if(isFromHistory && isDriver || !isFromHistory){
            if (!linkedCustomer.userInfo?.userImage.isNullOrEmpty()) {
                // A 100dp square converted to pixels, for example 200px at density 2, then
                // center-cropped and made round.
                val imageSize: Int = Utils.dpToPx(context, 100f)
                Picasso.with(context)
                    .load(linkedCustomer.userInfo?.userImage)
                    .placeholder(R.drawable.icon_user)
                    .transform(CircleTransform())
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(mView.findViewById<ImageView>(R.id.iv_userprofile))
            }else{
                mView.findViewById<ImageView>(R.id.iv_userprofile).setImageResource(R.drawable.icon_user)
            }
        }else if(isFromHistory && !isDriver && !linkedCustomer.driverInfo?.driverImage.isNullOrEmpty()){
                val imageSize: Int = Utils.dpToPx(context, 100f)
                Picasso.with(context)
                    .load(linkedCustomer.driverInfo?.driverImage)
                    .placeholder(R.drawable.icon_user)
                    .transform(CircleTransform())
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(mView.findViewById<ImageView>(R.id.iv_userprofile))
        }else{
            mView.findViewById<ImageView>(R.id.iv_userprofile).setImageResource(R.drawable.icon_user)
        }

        // History views hide join; cancel reads "unlink" for a driver and "cancel" otherwise. Live
        // views always show unlink and join.
        if(isFromHistory){
            mView.findViewById<Button>(R.id.bJoin).visibility = View.GONE
            if(isDriver){
                mView.findViewById<Button>(R.id.bCancel).text = getString(R.string.carpool_ride_screen_tv_unlink)
            }else{
                mView.findViewById<Button>(R.id.bCancel).text = getString(R.string.carpool_ride_screen_tv_cancel)
            }
        }else{
            mView.findViewById<Button>(R.id.bCancel).text = getString(R.string.carpool_ride_screen_tv_unlink)
            mView.findViewById<Button>(R.id.bJoin).visibility = View.VISIBLE
        }

        // The status branches then override the labels. They never change join's visibility, so
        // join stays hidden in history even here.
        if (linkedCustomer.engagementInfo.status == CustomerCarPoolStatus.STARTED.getType()) {
            mView.findViewById<Button>(R.id.bCancel).visibility = View.GONE
            mView.findViewById<Button>(R.id.bJoin).setBackgroundResource(R.drawable.button_theme)
            mView.findViewById<Button>(R.id.bJoin).text = getString(R.string.carpool_ride_screen_et_end)
            mView.findViewById<Button>(R.id.bJoin).isEnabled = true
        } else if (linkedCustomer.engagementInfo.status == CustomerCarPoolStatus.ENDED.getType()){
            mView.findViewById<Button>(R.id.bCancel).visibility = View.GONE
            mView.findViewById<Button>(R.id.bJoin).setBackgroundResource(R.drawable.button_theme)
            mView.findViewById<Button>(R.id.bJoin).text = getString(R.string.carpool_ride_screen_tv_ended)
            mView.findViewById<Button>(R.id.bJoin).isEnabled = false
        } else{
            mView.findViewById<Button>(R.id.bCancel).visibility = View.VISIBLE
            // Join stays enabled even with the disabled-looking background, so a tap can reach the
            // canStartRide check and show its toast.
            mView.findViewById<Button>(R.id.bJoin).setBackgroundResource(if(::callback.isInitialized && callback.canStartRide(linkedCustomer)) R.drawable.bg_gradient_green_round else R.drawable.nl_button_theme_disabled)
            mView.findViewById<Button>(R.id.bJoin).text = getString(R.string.join)
            mView.findViewById<Button>(R.id.bJoin).isEnabled = true
        }

        mView.tv_call.setOnClickListener {
            Utils.openCallIntent(
                requireActivity(),
                if (isFromHistory && !isDriver
                ) linkedCustomer.driverInfo?.driverPhoneNo else linkedCustomer.userInfo?.userPhoneNo
            )
        }

        mView.bCancel.setOnClickListener {
            if (::callback.isInitialized) {
                callback.onUnlink(linkedCustomer)
            }
        }

        mView.bJoin.setOnClickListener {
            if (::callback.isInitialized) {

                // When canStartRide is false, only the toast appears and neither start nor end is
                // called.
                if(callback.canStartRide(linkedCustomer).not()){
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.carpool_ride_screen_alert_please_start_ride_first)
                    )
                    return@setOnClickListener
                }

                // Reads the status from the arguments snapshot, which is never refreshed, so the
                // start or end choice matches the labels set above.
                if(linkedCustomer.engagementInfo.status == CustomerCarPoolStatus.STARTED.getType()){
                    callback.endRide(linkedCustomer)
                }else{
                    callback.startRide(linkedCustomer)
                }
            }
        }

        mView.ivClose.setOnClickListener { dialog?.dismiss() }
        mView.tv_sms.setOnClickListener {
            openChat()
        }

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity; canStartRide controls both the join button's look and
     * whether a join tap is acted on.
     */
    interface Callback {
        fun canStartRide(customer: ActiveRequest): Boolean
        fun onUnlink(customer: ActiveRequest)
        fun startRide(customer: ActiveRequest)
        fun endRide(customer: ActiveRequest)
    }

}
