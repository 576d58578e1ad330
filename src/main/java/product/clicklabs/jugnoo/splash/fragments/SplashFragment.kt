/*
 * Runs the splash startup sequence: it asks for fine location permission, connects location
 * tracking, obtains the Firebase messaging token and then logs in with a stored access token or
 * sends the host home. onViewCreated registers a local token receiver and the permission listener,
 * then requests permission after 200 ms. When permission is granted, Play Services are checked,
 * and 500 ms later the token fetch starts together with a 10 second fallback timer. A token that
 * arrives cancels the timer, is saved under "sp_device_token" and triggers login 1.5 s later. The
 * host activity must implement InteractionListener, which onAttach enforces; it receives loading
 * state, login outcomes and navigation requests.
 */
package product.clicklabs.jugnoo.splash.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.android.synthetic.main.fragment_splash.*

import product.clicklabs.jugnoo.AccessTokenGenerator
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.apis.ApiLoginUsingAccessToken
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.permission.PermissionCommon
import product.clicklabs.jugnoo.retrofit.model.LoginResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.LocationInit
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils

class SplashFragment : BaseFragment() {

    private val TAG: String = SplashFragment::class.java.simpleName
    /**
     * Fallback timer from startDeviceTokenTimer; it is null whenever no timer is pending, and
     * cancelDeviceTokenTimer always returns it to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onAttach, so any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: InteractionListener
    /**
     * Set to true only by the granted callback and never reset; onPermissionRecheck uses it so it
     * does not restart a flow that has already begun.
     */
    private var permissionGranted = false


    private val permissionListener by lazy {
        object : PermissionCommon.PermissionListener {
            override fun permissionGranted(requestCode: Int) {
                // Closes a denial dialog left open by an earlier refusal, if there is one.
                alertDialog?.dismiss()
                permissionGranted = true
                checkPlayServicesAndLocate()
                // The view check is needed because the fragment may lose its view within the 500
                // ms delay. The timer is started next to the fetch so that login still happens if
                // no token ever arrives.
                bRetry.postDelayed({
                    if (view != null) {
                        fetchDeviceToken()
                        startDeviceTokenTimer()
                    }
                }, 500)
            }

            override fun onPermissionDenied(requestCode: Int, deniedForever: Boolean): Boolean {
                // The builder is created once and reused, so the message and the non-cancelable
                // flag are set only here; the positive button is replaced on every denial.
                if (alertDialogBuilder == null) {
                    alertDialogBuilder = AlertDialog.Builder(requireContext())
                    alertDialogBuilder?.setMessage(
                        getString(
                            R.string.need_permission_location_format,
                            getString(R.string.app_name)
                        )
                    )
                    alertDialogBuilder?.setCancelable(false)
                }
                // A permanent denial can only be undone from the app settings screen, so the
                // button opens settings; otherwise it asks for the permission again.
                if (deniedForever) {
                    alertDialogBuilder!!.setPositiveButton(getString(R.string.splash_screen_tv_settings)
                    ) { _, _ -> PermissionCommon.openAppSettings(requireActivity()) }
                } else {
                    alertDialogBuilder!!.setPositiveButton(getString(R.string.splash_screen_btn_retry)
                    ) { _, _ -> requestLocationPermission() }
                }
                alertDialog = alertDialogBuilder!!.show()
                return false
            }

            override fun onPermissionBlocked(requestCode: Int) {}
        }
    }

    private val apiLoginUsingAccessToken: ApiLoginUsingAccessToken by lazy {
        ApiLoginUsingAccessToken(requireActivity())
    }

    companion object {
        fun newInstance(): SplashFragment {
            val splashFragment = SplashFragment()
            // The fragment is given an empty arguments bundle; no values are read from it.
            splashFragment.arguments = Bundle()
            return splashFragment
        }
    }

    /**
     * Request location permission dialog
     */
    fun requestLocationPermission() {
        // Guard for calls from delayed callbacks and dialog buttons that can run after the view is
        // destroyed.
        if (view == null) return
        // Hides the no-network UI while the system prompt is up; showNoNetwork makes it visible
        // again.
        clRoot.visibility = View.GONE
        groupNoNet.visibility = View.GONE
        // The result of this request arrives at permissionListener, which was registered in
        // onViewCreated.
        getPermissionCommon().requestPermissionsWithMode(
            292,
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads both strings so they follow the resources of the new configuration.
        textViewNoNet.setText(R.string.alert_no_internet_connection)
        bRetry.setText(R.string.splash_screen_btn_retry)
    }

    /**
     * Check if play service available or not
     */
    private fun checkPlayServicesAndLocate() {
        //Connect Location manager for detect mock locations
        if (!PermissionCommon.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, requireContext())) {
            // Without fine location nothing is connected, and the method returns silently.
            return
        }
        
        val status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireContext())
        // Any status other than SUCCESS shows the update dialog, and location is not connected.
        if (status != ConnectionResult.SUCCESS) {
            Log.i("Google Play Service Error ", "=$status")
            DialogPopup.showPlayServicesUpdateDialog(requireActivity())

        } else {
            LocationInit.requestLocationSettings(requireActivity())
            // Location settings are requested first, and then the shared location fetcher is
            // connected to this fragment.
            getLocationFetcher().connect(this, 10000L)
        }
    }

    private var alertDialog: AlertDialog? = null
    private var alertDialogBuilder: AlertDialog.Builder? = null

    /**
     * Any local broadcast that carries a "device_token" extra starts the token fetch again; the
     * value of the extra itself is not read.
     */
    private val tokenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("device_token")) {
                fetchDeviceToken()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Utils.setStatusBarColor(R.color.splash_status_bar_color, requireActivity())
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the receiver lives only as long as the
        // view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(tokenReceiver)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(tokenReceiver, IntentFilter("INTENT_ACTION_DEVICE_TOKEN_UPDATE"))
        val customMessages = HashMap<String, String>()
        // Rationale text keyed by permission name, which PermissionCommon can show for fine
        // location.
        customMessages[Manifest.permission.ACCESS_FINE_LOCATION] = getString(R.string.perm_location_rational_splash, getString(R.string.app_name))
        getPermissionCommon().setListener(permissionListener)
                .setCustomMessages(customMessages)

        applyFonts()
        setupRetryButton()

        // Permission is requested 200 ms after the view exists, provided the view has not been
        // destroyed in the meantime.
        view.postDelayed({ if (this.view != null) requestLocationPermission() }, 200)
    }

    private fun setupRetryButton() {
        bRetry.setOnClickListener {
            // Clicks are ignored while the host reports work in progress or is in the onboarding
            // state.
            if (!listener.isInProgress) {
                if (listener.getCurrentState() != SplashNewActivity.State.SPLASH_ONBOARDING) {
                    requestLocationPermission()
                }
            }
        }
    }

    private fun applyFonts() {
        textViewNoNet.typeface = Fonts.regular(requireContext())
        bRetry.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
    }

    /**
     * Ticks do nothing. After 10000 ms, if the fragment is still added and no token is stored (the
     * read falls back to "not_found"), login goes ahead anyway. For example, if Firebase never
     * answers, login still starts 10 s after permission was granted.
     */
    private fun startDeviceTokenTimer() {
        countDownTimer =
            object : CountDownTimer(10000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (isAdded && Prefs.with(requireContext())
                            .getString("sp_device_token", "not_found") == "not_found"
                    ) {
                        loginWithAccessToken()
                    }
                }
            }.start()
    }

    /**
     * Safe to call repeatedly; it cancels any pending timer and clears the field.
     */
    private fun cancelDeviceTokenTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    fun loginWithAccessToken() {
        // An empty first element means no stored token. In that case the user sees the no-network
        // UI when offline, or is sent to home when online.
        val pair = AccessTokenGenerator.getAccessTokenPair(requireContext())
        if (!"".equals(pair.first, ignoreCase = true)) {
            val accessToken = pair.first
            // The current location is written to the global Data before the call and passed along
            // with the token.
            Data.latitude = getLocationFetcher().getLatitude()
            Data.longitude = getLocationFetcher().getLongitude()
            apiLoginUsingAccessToken.loginUsingAccessToken(accessToken, Data.latitude, Data.longitude,
                null, false, object : ApiLoginUsingAccessToken.Callback {
                    override fun onRetry(view: View) {
                        // Retry calls this method again, which reads the token and location
                        // afresh.
                        loginWithAccessToken()
                    }

                    override fun onCancel(view: View) {
                        // Finishes this activity and every activity below it in the same task.
                        ActivityCompat.finishAffinity(requireActivity())
                    }

                    override fun onNotLoggedIn() {
                        showNoNetwork()
                    }

                    override fun onLoginComplete(clientId: String) {
                        listener.setLoading(true)
                        listener.onClientIdAccepted()
                    }

                    override fun onLoginResult(
                        isSuccess: Boolean,
                        clientId: String?,
                        loginResponse: LoginResponse?,

                        ) {
                        // Loading is cleared on every result, but only a success is forwarded to
                        // the host; a failure leaves the screen as it is.
                        listener.setLoading(false)
                        if (isSuccess) {
                            listener.onLoginSuccess(clientId, loginResponse, accessToken)
                        }
                    }
                }
                , true)
        } else {
            if (!MyApplication.getInstance().isOnline()) {
                showNoNetwork()
            } else {
                listener.navigateToHome()
            }
        }
    }

    fun showNoNetwork() {
        clRoot.visibility = View.VISIBLE
        groupNoNet.visibility = View.VISIBLE
    }

    /**
     * If permission is granted but the granted callback never ran, the retry click restarts the
     * flow. If permission is still missing, a hidden denial dialog is shown again; when there is
     * no dialog, or it is already showing, retry re-requests. When permission is granted and the
     * flow has already run, nothing happens.
     */
    fun onPermissionRecheck() {
        if (PermissionCommon.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, requireContext())
            && !permissionGranted
        ) {
            bRetry.performClick()
        }
        if (!PermissionCommon.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, requireActivity())) {
            if (alertDialog != null && !alertDialog!!.isShowing) {
                alertDialog!!.show()
            } else {
                bRetry.performClick()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the fallback login while the fragment is stopped; the timer is not restarted on
        // start.
        cancelDeviceTokenTimer()
    }

    fun fetchDeviceToken() {
        // A mock location on the fetcher's current fix blocks token retrieval, and the only path
        // offered leads to developer settings.
        if (Utils.isMockLocation(getLocationFetcher().getLocation())) {
            DialogPopup.showSimpleDialog(requireActivity(),
                "",
                resources.getString(R.string.splash_screen_dialog_tv_disable_mock_location)) {
                    openDeveloperSettings()
            }
        } else {
            // The loading dialog is dismissed in onDeviceTokenComplete.
            DialogPopup.showLoadingDialog(requireContext(), resources.getString(R.string.progress_wheel_loading))
            // The token arrives asynchronously; onDeviceTokenComplete handles both success and
            // failure.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onDeviceTokenComplete(
                    task
                )
            }
        }
    }

    private fun openDeveloperSettings() {
        // The fetcher is released before this activity finishes and developer settings open.
        getLocationFetcher().destroy()
        startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        requireActivity().finish()
    }

    private fun onDeviceTokenComplete(task: Task<String>) {
        // On failure only the progress dialog is dismissed; any pending fallback timer can still
        // trigger login.
        if (!task.isSuccessful) {
            Log.e(TAG, "getInstanceId failed")
            DialogPopup.dismissProgressDialog()
            return
        }
        // Without a view, preferences and UI are left untouched, and only the dialog is closed.
        if (view == null) {
            DialogPopup.dismissProgressDialog()
            return
        }
        val token = task.result
        // Cancelled before saving so that the fallback timer cannot start a second login.
        cancelDeviceTokenTimer()
        Log.i(TAG, "addOnCompleteListener FirebaseMessaging token = $token")
        Prefs.with(requireContext()).save("sp_device_token", token)
        DialogPopup.dismissProgressDialog()
        // Login runs 1.5 s later, and only if the view still exists.
        bRetry.postDelayed({
            if (view != null) {
                loginWithAccessToken()
            }
        }, 1500)
    }

    /**
     * Implemented by the host activity; onAttach checks this.
     */
    interface InteractionListener {
        fun setLoading(loading: Boolean)
        fun onLoginSuccess(
            clientId: String?,
            loginResponse: LoginResponse?,
            accessToken: String,
        )

        fun onClientIdAccepted()
        fun navigateToHome()
        fun getCurrentState(): SplashNewActivity.State
        val isInProgress: Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that does not implement the interface throws
        // IllegalStateException.
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing SplashFragment.InteractionListener")
        }
    }




}
