/*
 * Keeps a foreground service running that uploads the device location for the current carpool
 * session, either as driver or as passenger. onStartCommand saves the role and session id under
 * the Prefs keys "cp_tracking_is_driver" and "current_cp_session_id", replaces the LocationFetcher
 * and pins an ongoing notification. Each onLocationChanged call reads those keys back, refreshes
 * the notification and sends the point through the driver or customer presenter, whose results
 * come back to onSuccess or showError. Because role and session live in Prefs, they survive a
 * sticky restart with a null intent. A start intent with "stop_foreground" set to 1 ends the
 * service.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.razorpay.R

import product.clicklabs.jugnoo.GCMIntentService
import product.clicklabs.jugnoo.LocationFetcher
import product.clicklabs.jugnoo.LocationUpdate
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerLiveTrackingRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerLiveTrackingResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities.DriverCarPoolRideActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverTrackingResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs

class DriverCarPoolLocationUpdateService : Service(), BaseMVP, LocationUpdate {

    private val className = DriverCarPoolLocationUpdateService::class.java.simpleName
    /**
     * Holds the active fetcher, or null when none is running. Each start command destroys the
     * previous fetcher before creating a new one.
     */
    private var locationFetcher: LocationFetcher? = null

    /**
     * Both presenters get this service as their BaseMVP view, so their callbacks land in onSuccess
     * and showError. The driver presenter carries driver uploads and the customer presenter
     * carries passenger uploads.
     */
    private var driverPresenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    private var customerPresenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)

    /**
     * The same id is used by startForeground and the later notify calls, so each refresh replaces
     * the ongoing notification instead of adding another.
     */
    private val notificationId = 101

    /**
     * Builds the ongoing ride-in-progress notification on the "silent" channel. It is stamped with
     * the current time, so the shown time moves forward on each rebuild.
     */
    private fun buildNotification(): Notification {
        val stamp = System.currentTimeMillis()
        val notificationIntent: Intent
        // While an activity is showing, either the ride screen or another one that is not
        // finishing, the tap intent is empty and names no screen. When no current activity exists,
        // tapping opens SplashNewActivity.
        if (MyApplication.getInstance().getCurrentActivity() != null && MyApplication.getInstance().getCurrentActivity() is DriverCarPoolRideActivity) {
            notificationIntent = Intent()
        } else if (MyApplication.getInstance().getCurrentActivity() != null && !MyApplication.getInstance().getCurrentActivity().isFinishing) {
            notificationIntent = Intent()
        } else {
            notificationIntent = Intent(this, SplashNewActivity::class.java)
        }
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require on
        // PendingIntents.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val mBuilder = NotificationCompat.Builder(this, "silent")
        mBuilder.setOngoing(true)
        mBuilder.setContentTitle(getString(R.string.app_name))
        mBuilder.setStyle(NotificationCompat.BigTextStyle()
                .bigText(getString(product.clicklabs.jugnoo.white.R.string.carpool_screen_tv_ride_in_progress_car_pool)))
        mBuilder.setContentText(getString(product.clicklabs.jugnoo.white.R.string.carpool_screen_tv_ride_in_progress_car_pool))
        mBuilder.setTicker(getString(R.string.app_name))
        mBuilder.setWhen(stamp)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, product.clicklabs.jugnoo.white.R.mipmap.ic_launcher))
        mBuilder.setSmallIcon(product.clicklabs.jugnoo.white.R.mipmap.notification_icon)
        mBuilder.setChannelId("silent")
        mBuilder.setContentIntent(pendingIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationManager.IMPORTANCE_DEFAULT)
        }

        val notification = mBuilder.build()
        return notification
    }

    /**
     * Destroys and clears the fetcher. Clearing it turns a repeat call into a no-op.
     */
    private fun stopLocationFetcher() {
        if (locationFetcher != null) {
            locationFetcher!!.destroy()
            locationFetcher = null
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // TODO: Return the communication channel to the service.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onLocationChanged(location: Location?) {
        try {

            // The role is re-read from Prefs instead of kept in a field, so it follows what the
            // latest onStartCommand saved. It defaults to driver.
            val isDriver = Prefs.with(this).getBoolean("cp_tracking_is_driver", true)

            (GCMIntentService.getNotificationManager(this, "silent")).notify(notificationId, buildNotification())
            // A null location gives 0.0 for both values, and the check below then swaps in the
            // saved coordinates. A real fix at exactly 0,0 is replaced in the same way.
            var lat = location?.latitude ?: 0.0
            var lng = location?.longitude ?: 0.0
            // Fall back to the last saved location when no fix is available
            if (lat == 0.0 && lng == 0.0) {
                lat = LocationFetcher.getSavedLatitude(this)
                lng = LocationFetcher.getSavedLongitude(this)
            }
            Log.i(className, "custom onReceive lat=$lat, lng=$lng")


            // Defaults to 0 when no session was saved. The id is sent as a string, so 42 becomes
            // "42".
            val sessionId = Prefs.with(this).getInt("current_cp_session_id", 0)

            if (isDriver) {
                // Example: with the driver role and session 42, this builds
                // DriverTrackingRequest("42", UserLocations(lat, lng, "")) and uploads it, passing
                // false as the second argument.
                val driverTrackingRequest: DriverTrackingRequest = DriverTrackingRequest(sessionId.toString(), UserLocations(lat, lng, ""))
                driverPresenter?.uploadTrackingData(driverTrackingRequest, false)
            } else {
                val customerLiveTrackingRequest: CustomerLiveTrackingRequest = CustomerLiveTrackingRequest(sessionId.toString(), UserLocations(lat, lng, ""))
                customerPresenter?.uploadPassengerTrackingData(customerLiveTrackingRequest, false)
            }

        } catch (e: Exception) {
            // Any failure is only printed, so that fix is not uploaded and the next location
            // update starts afresh.
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(className, "service onStartCommand")
        try {
            // An intent with "stop_foreground" equal to 1 removes the notification and stops the
            // service without a restart request.
            if (intent?.getIntExtra("stop_foreground", 0) == 1) {
                stopForeground(true)
                stopSelf()
                return Service.START_NOT_STICKY
            }

            // Prefs is read only when the intent is null, as on a sticky restart. A non-null
            // intent without the extra yields true. The result is saved so that onLocationChanged
            // and later restarts see it.
            val isDriver = intent?.getBooleanExtra("is_driver", true)
                    ?: Prefs.with(this).getBoolean("cp_tracking_is_driver", true)
            Prefs.with(this).save("cp_tracking_is_driver", isDriver)

            if (isDriver) {
                // As with the role, Prefs is consulted only for a null intent. An intent lacking
                // "session_id" stores 0 and overwrites the saved id.
                val sessionId = intent?.getIntExtra("session_id", 0)
                        ?: Prefs.with(this).getInt("current_cp_session_id", 0)
                Prefs.with(this).save("current_cp_session_id", sessionId)

                Prefs.with(this).getLong("customer_cp_driver_location_update_interval", 30000)
            } else {
                val sessionId = intent?.getIntExtra("session_id", 0)
                        ?: Prefs.with(this).getInt("current_cp_session_id", 0)
                Prefs.with(this).save("current_cp_session_id", sessionId)

                Prefs.with(this).getLong("customer_cp_customer_location_update_interval", 30000)
            }



            // Releases any fetcher from an earlier start, so repeated start commands do not leave
            // two running.
            if (locationFetcher != null) {
                locationFetcher!!.destroy()
                locationFetcher = null
            }

            // Both calls receive the service, which is the Context and also the LocationUpdate
            // that implements onLocationChanged.
            locationFetcher = LocationFetcher(this@DriverCarPoolLocationUpdateService)
            locationFetcher!!.connect(this@DriverCarPoolLocationUpdateService, 30000)

            (GCMIntentService.getNotificationManager(this, "silent"))
            // Promotes the service to the foreground under the id that onLocationChanged later
            // re-notifies. START_STICKY asks the system to recreate the service after a kill, with
            // a null intent.
            startForeground(notificationId, buildNotification())
            return Service.START_STICKY
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception above, in which case the service is not recreated if
        // killed.
        return Service.START_NOT_STICKY
    }

    /**
     * Both presenters report here, and the response type tells a driver upload from a passenger
     * upload.
     */
    override fun onSuccess(pResponse: Any) {
        if (pResponse is DriverTrackingResponse) {

        } else if (pResponse is CustomerLiveTrackingResponse) {

        }
    }

    /**
     * Upload failures from either presenter arrive here with a message and a code.
     */
    override fun showError(pResponse: String, code: Int) {

    }

    /**
     * Releases and clears the fetcher whenever the service is destroyed, including after the
     * stop_foreground path.
     */
    override fun onDestroy() {
        stopLocationFetcher()
    }
}
