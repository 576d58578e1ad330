/*
 * Shows a live map that follows a delivery driver between a pickup point and a delivery point, and
 * closes itself when a matching order-status broadcast arrives. onCreateView reads the arguments
 * that newInstance packed, waits for the map container to be measured, and then loads the map
 * asynchronously. When the map is ready, it adds markers, sets the padding and starts a timer that
 * polls the delivery-tracking API every 30 seconds on a background thread. Each successful poll
 * asks for a directions path through the last and current driver positions. On the UI thread it
 * then animates the driver marker over the matching stretch of that path, redraws the travelled
 * and remaining polylines, and refreshes the ETA bitmap on the marker at the delivery point.
 * Polling stops in onPause and onDestroyView and restarts in onResume once a map exists.
 */
package com.mimevo.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import product.clicklabs.jugnoo.ChatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.base.BaseFragment;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.datastructure.PushFlags;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.dialogs.HippoCallDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.LatLngInterpolator;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.MapLatLngBoundsCreator;
import product.clicklabs.jugnoo.utils.MapStateListener;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.MarkerAnimation;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.TouchableMapFragment;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Fragment state is shared between the timer thread (network, directions, ETA) and the UI thread
 * (markers, polylines, camera). Every map change is therefore posted with runOnUiThread.
 */
public class TrackOrderFragment extends BaseFragment{


    private ASSL assl;
    private LinearLayout callDriverButton;
    private TextView trackingInfoView, etaView;
    private ImageView myLocationButton;
    private RelativeLayout mapContainer;
    private String accessToken;
    /**
     * orderId is only compared against order-status broadcasts. deliveryId is sent to the tracking
     * API and passed to the chat screen.
     */
    private int orderId, deliveryId;
    private View rootView;
    /**
     * mapHeight stays -1 until the container has been measured. Collapsed bottom padding is
     * mapHeight - initialHeight in pixels; for example, 1200 - 400 gives 800 px of bottom padding.
     */
    private int mapHeight, initialHeight;
    private Activity hostActivity;
    /**
     * Both points default to (0,0) when the argument is missing, so a missing coordinate puts a
     * marker and a bounds point at that location.
     */
    private LatLng pickupLatLng, deliveryLatLng;
    /**
     * driverMarker is created lazily on the first poll that reports the STARTED status.
     * pickupMarker is placed at deliveryLatLng and carries the ETA bitmap.
     */
    private Marker driverMarker, pickupMarker;
    private final float scaleFactor = 2f;
    private GoogleMap googleMap;
    /**
     * Both polylines are removed and rebuilt on every poll. The points of routePolyline also feed
     * the camera bounds in buildBoundsBuilder.
     */
    private Polyline trackPolyline, routePolyline;
    /**
     * Only the two padding methods set this flag. While it is true, markerCallback keeps
     * re-fitting the camera around the moving marker.
     */
    private boolean mapExpanded;
    /**
     * Multiplied by ASSL.minRatio() to get pixel padding for camera bounds: 50 when collapsed, 140
     * when expanded.
     */
    private float cameraPaddingDp = 50;
    /**
     * Holds the single bitmap currently used for the delivery-point marker; createMarkerBitmap
     * recycles it before making a new one.
     */
    private Bitmap pickupBitmap;
    private String driverPhone, driverName, driverImage, driverIdentifier;
    /**
     * Only the value 1 draws the two route polylines and gives the marker animation non-zero
     * colours.
     */
    private int showDeliveryRoute;

    private boolean tiltState = false;

    /**
     * Closes the tracking screen only when all three conditions hold: the broadcast's order_id
     * equals this fragment's orderId, close_tracking is 1, and the flag is one of the three listed
     * PushFlags. Any exception is printed and swallowed.
     */
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent int_intent) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int flag = int_intent.getIntExtra("flag", -1);
                        int orderId = int_intent.getIntExtra("order_id", -1);
                        // A missing close_tracking extra defaults to 0, so such a broadcast never
                        // closes the screen.
                        int closeTracking = int_intent.getIntExtra("close_tracking", 0);
                        if (orderId == TrackOrderFragment.this.orderId && closeTracking == 1 && (PushFlags.STATUS_CHANGED.getOrdinal() == flag ||
                                PushFlags.MENUS_STATUS.getOrdinal() == flag || PushFlags.MENUS_STATUS_SILENT.getOrdinal() == flag)) {
                            // The host activity finishes with a left-slide transition before the
                            // cart broadcast below is sent.
                            hostActivity.finish();
                            hostActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

                                // This Handler is created inside the UI-thread runnable, so it
                                // posts to the main looper. After 200 ms it re-sends the same flag
                                // on the "fatafat-cart-broadcast" action.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent cart = new Intent("fatafat-cart-broadcast");
                                        cart.putExtra("flag", flag);
                                        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(cart);
                                    }
                                },200);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Starts false and is set to true only at the end of a poll whose route is non-empty; nothing
     * in this class sets it back to false. As a result, the one-time camera fit in the tracking
     * task happens only until the first such poll.
     */
    private boolean markerAnimating = false;
    /**
     * Cleared and refilled with the points of the latest marker animation path.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    /**
     * Of the four callbacks, only onAnimationUpdate acts. It re-fits the camera around the
     * marker's current position for 70% of the reported duration; for example, 1000 gives 700 ms,
     * and anything that rounds to 0 falls back to 500 ms in moveCameraToBounds.
     */
    private MarkerAnimation.CallbackAnim markerCallback = new MarkerAnimation.CallbackAnim() {
        @Override
        public void onPathFound(List<LatLng> pathPoints) {

        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {

        }

        @Override
        public void onAnimationUpdate(LatLng pos, double duration) {
            if (markerAnimating && mapExpanded) {
                moveCameraToBounds(pos, (int) (duration * 0.7));
            }
        }
    };

    /**
     * Expects the arguments Bundle that newInstance builds; the keys read here must match the ones
     * written there. View lookup and listener wiring happen here, while map setup waits for the
     * container to be laid out.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_track_order, container, false);
        hostActivity = getActivity();
        GAUtils.trackScreen("Track Delivery ");
        assl = new ASSL(hostActivity, 1134, 720, Boolean.FALSE);
        // -1 marks "not measured yet"; onMapReady applies padding only when this is above 0.
        mapHeight = -1;
        accessToken = getArguments().getString("access_token", "");
        orderId = getArguments().getInt("order_id", 0);
        deliveryId = getArguments().getInt("delivery_id", 0);

        pickupLatLng = new LatLng(getArguments().getDouble("pickup_latitude", 0d),
                getArguments().getDouble("pickup_longitude", 0d));
        deliveryLatLng = new LatLng(getArguments().getDouble("delivery_latitude", 0d),
                getArguments().getDouble("delivery_longitude", 0d));
        showDeliveryRoute = getArguments().getInt("show_delivery_route", 0);
        driverPhone = getArguments().getString("driver_phone_no", "");
        driverName = getArguments().getString("driver_name", "");
        driverImage = getArguments().getString("driver_image", "");
        driverIdentifier = getArguments().getString("driver_identifier", "");

        initialHeight = getArguments().getInt("initialHeight", -1);

        tiltState = getArguments().getBoolean("tiltState",false);

        mapContainer = (RelativeLayout) rootView.findViewById(R.id.rlMapContainer);
        // post runs after layout, so getMeasuredHeight returns the real height. Starting the map
        // load from here ensures that onMapReady can see mapHeight.
        mapContainer.post(new Runnable() {
            @Override
            public void run() {
                mapHeight = mapContainer.getMeasuredHeight();

                initMapAsync();
            }
        });

        trackingInfoView = (TextView) rootView.findViewById(R.id.tvTrackingInfo);
        // The tracking-info text is shown only when a poll returns non-empty tracking_info.
        trackingInfoView.setVisibility(View.GONE);
        etaView = (TextView) rootView.findViewById(R.id.tvETA);
        etaView.setVisibility(View.GONE);

        myLocationButton = (ImageView) rootView.findViewById(R.id.bMyLocation);
        callDriverButton = (LinearLayout) rootView.findViewById(R.id.bCallDriver);
        // The call button stays hidden until the map is ready and a driver phone number was
        // supplied.
        callDriverButton.setVisibility(View.GONE);

        rootView.findViewById(R.id.bChatDriver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });

        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission result comes back through permissionGranted, which re-fits the
                // camera for request code 1011.
                checkAndRequestPermissions();
            }
        });

        // Registered per view and unregistered in onDestroyView, so broadcasts are handled only
        // while the view exists.
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(orderStatusReceiver,
                new IntentFilter("INTENT_ACTION_ORDER_STATUS_UPDATE"));

        return rootView;
    }

    /**
     * Runs from the posted runnable, which may arrive after the fragment is detached; the isAdded
     * check stops getChildFragmentManager from being used then. The child with id googleMap is
     * used as both SupportMapFragment and TouchableMapFragment, so it must be the latter type.
     */
    private void initMapAsync() {
        if (!isAdded()) {
            return;
        }
        SupportMapFragment map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap));
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mapGoogle) {
                googleMap = mapGoogle;
                if (googleMap != null) {

                    boolean success = googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    hostActivity, R.raw.map_style_json_new));

                    // If the style JSON fails to apply, the method returns here. That leaves the
                    // map with no markers, no tracking timer, no padding and a hidden call button.
                    if (!success) {
                        Log.e("Tag ", "Style parsing failed.");
                        return;
                    }

                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    enableMyLocation(googleMap);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    // Restaurant icon at pickupLatLng, 40x40 dp, anchored at its centre, with
                    // z-index 0. This keeps it under the driver marker and the delivery-point
                    // marker, both at z-index 2.
                    googleMap.addMarker(buildBikeMarkerOptions(pickupLatLng, R.drawable.restaurant_map_marker, 40f, 40f, 0.5f, 0.5f, 0));

                    // Returning true consumes every marker tap, so the map neither opens an info
                    // window nor moves the camera to the marker.
                    googleMap.setOnMarkerClickListener(marker -> true);


                    // The first poll runs immediately (delay 0), so it can start before the
                    // padding below has been applied.
                    scheduleTracking();
                    TouchableMapFragment mapFragment = ((TouchableMapFragment) getChildFragmentManager()
                            .findFragmentById(R.id.googleMap));
                    // All of this listener's callbacks are empty, so map gestures change no
                    // fragment state.
                    MapStateListener mapStateListener = new MapStateListener(googleMap, mapFragment, hostActivity) {
                        @Override
                        public void onMoveStart() {
                            // Map touched
                        }

                        @Override
                        public void onMoveEnd() {
                            // Map released
                        }

                        @Override
                        public void onActive() {
                        }

                        @Override
                        public void onUserGesture() {
                        }

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onCameraChanged(CameraPosition cameraPosition) {
                        }
                    };

                    try {
                        // Adds the delivery-point marker with null texts; the first poll later
                        // replaces its icon with the ETA.
                        addPickupMarker(null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Collapsed padding is applied with animate set to true, which in
                    // setMapPaddingCollapsed means an instant camera jump.
                    if (mapHeight > 0) {
                        if (mapExpanded) {
                            setMapPaddingExpanded();
                        } else {
                            setMapPaddingCollapsed(true);
                        }
                    }

                    if (!TextUtils.isEmpty(driverPhone)) {
                        callDriverButton.setVisibility(View.VISIBLE);
                        callDriverButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows the in-app call dialog only when a driver identifier
                                // exists and the "hippo_call_enabled" preference equals 1;
                                // otherwise it opens the phone dialer with the driver's number.
                                if (!TextUtils.isEmpty(driverIdentifier) &&
                                        Prefs.with(hostActivity).getInt("hippo_call_enabled", 0) == 1) {
                                    HippoCallDialog.INSTANCE.showCallDialog(hostActivity, Data.userData,
                                            driverName, driverPhone, driverImage, driverIdentifier);
                                } else {
                                    Utils.openCallIntent(hostActivity, driverPhone);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Packs every value into the arguments Bundle, so the fragment can be recreated with the same
     * state; onCreateView reads these exact keys back.
     */
    public static TrackOrderFragment newInstance(String accessToken, int orderId, int deliveryId,
                                                 double pickupLatitude, double pickupLongitude,
                                                 double deliveryLatitude, double deliveryLongitude,
                                                 int showDeliveryRoute, String driverPhone,
                                                 String driverName, String driverImage,
                                                 String driverIdentifier, int initialHeight,
                                                 boolean tiltState) {
        TrackOrderFragment trackOrderFragment = new TrackOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("access_token", accessToken);
        arguments.putInt("order_id", orderId);
        arguments.putInt("delivery_id", deliveryId);
        arguments.putDouble("pickup_latitude", pickupLatitude);
        arguments.putDouble("pickup_longitude", pickupLongitude);
        arguments.putDouble("delivery_latitude", deliveryLatitude);
        arguments.putDouble("delivery_longitude", deliveryLongitude);
        arguments.putInt("show_delivery_route", showDeliveryRoute);
        arguments.putString("driver_phone_no", driverPhone);
        arguments.putString("driver_name", driverName);
        arguments.putString("driver_image", driverImage);
        arguments.putString("driver_identifier", driverIdentifier);
        arguments.putInt("initialHeight", initialHeight);
        arguments.putBoolean("tiltState",tiltState);

        trackOrderFragment.setArguments(arguments);

        return trackOrderFragment;
    }

    /**
     * Replaced on every scheduling, so cancelTimers always acts on the most recent timer and task.
     */
    Timer trackingTimer;
    TimerTask trackingTask;

    /**
     * A cancelled java.util.Timer cannot accept new tasks, so each restart needs a fresh Timer.
     */
    private Timer createTimer() {
        trackingTimer = new Timer();
        return trackingTimer;
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, which is why each call builds a new one.
     * The task body runs on the Timer's thread and makes blocking network calls.
     */
    private TimerTask createTrackingTask() {
        trackingTask = new TimerTask() {
            public void run() {
                try {
                    // When offline, this tick does nothing and the next one runs 30 seconds later.
                    if (MyApplication.getInstance().isOnline()) {

                        HashMap<String, String> params = new HashMap<>();
                        params.put("access_token", accessToken);
                        params.put("delivery_id", String.valueOf(deliveryId));
                        Response response;
                        String responseStr;
                        new HomeUtil().putDefaultParams(params);
                        response = RestClient.getApiService().trackDelivery(params);
                        try {
                            // The body is cast to TypedByteArray; any other body type throws, the
                            // catch below swallows it, and the tick is skipped.
                            responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                            JSONObject jObj;
                            jObj = new JSONObject(responseStr);
                            int flag = jObj.optInt("flag", 0);
                            // Only ACTION_COMPLETE responses are processed; any other flag leaves
                            // the map untouched for this tick.
                            if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                double driverLatitide = jObj.optDouble("latitude", 0d);
                                double driverLongitude = jObj.optDouble("longitude", 0d);
                                double driverBearing = jObj.optDouble("bearing", 0d);
                                final String eta = jObj.optString("eta", "");
                                final String trackingInfo = jObj.optString("tracking_info", "");
                                // A missing status defaults to STARTED, so tracking continues
                                // rather than ending the screen.
                                final int status = jObj.optInt("status",
                                        EngagementStatus.STARTED.getOrdinal());
                                // getString needs an attached fragment; if the fragment has
                                // detached, this throws and the tick is abandoned inside the
                                // catch.
                                final String message = jObj.optString("message", getString(R.string.alert_some_error_occured_try_again));

                                final LatLng driverLatLng = new LatLng(driverLatitide, driverLongitude);
                                // The first poll sends only the current driver position as a
                                // waypoint and records it as the last position. Later polls send
                                // the last position followed by the current one, so the returned
                                // path runs through both.
                                ArrayList<LatLng> waypoints = new ArrayList<>();
                                if (lastDriverLatLng == null) {
                                    lastDriverLatLng = driverLatLng;
                                } else {
                                    waypoints.add(lastDriverLatLng);
                                }
                                waypoints.add(driverLatLng);

                               // Blocking directions call on the timer thread. get(0) throws when
                               // no route comes back, and that skips the whole tick, including the
                               // ETA update below.
                               final List<LatLng> route1 = JungleApisImpl.INSTANCE.getDirectionsPathSync(pickupLatLng,
                                        deliveryLatLng,
                                        waypoints, Data.autoData.getDistanceUnitSystem(), "c_track_order",false, false, false).get(0).getLatLngList();

                                    Runnable runnable;
                                    hostActivity.runOnUiThread(runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty path stops any running marker animation and
                                            // leaves lastDriverLatLng unchanged, so the next poll
                                            // retries from the same last position.
                                            if (route1.size() > 0) {
                                                try {
                                                    if (status == EngagementStatus.STARTED.getOrdinal()) {
                                                        routePoints.clear();
                                                        if (driverMarker == null) {
                                                            // Bike icon of 66x86 dp at z-index 2. Its starting
                                                            // rotation is the bearing saved in onDestroyView,
                                                            // falling back to this response's bearing; the
                                                            // bearing is applied only when the marker is first
                                                            // created.
                                                            driverMarker = googleMap.addMarker(buildBikeMarkerOptions(driverLatLng, R.drawable.ic_bike_track_order_marker, 66f, 86f, 0.5f, 0.5f, 2));
                                                            driverMarker.setRotation(Prefs.with(hostActivity).getFloat("sp_tracking_last_bearing", (float) driverBearing));
                                                        }
                                                        if (!markerAnimating) {
                                                            // Fits the camera only before markerAnimating first
                                                            // becomes true. After that, the camera moves only
                                                            // through markerCallback, and only while the map is
                                                            // expanded.
                                                            moveCameraToBounds(null, 0);
                                                        }
                                                        if (!TextUtils.isEmpty(trackingInfo)) {
                                                            trackingInfoView.setVisibility(View.VISIBLE);
                                                            trackingInfoView.setText(trackingInfo);
                                                        } else {
                                                            trackingInfoView.setVisibility(View.GONE);
                                                        }

                                                    } else {
                                                        // Any status other than STARTED stops polling and
                                                        // shows the server message; tapping the dialog
                                                        // leaves the screen. The polyline code below still
                                                        // runs for this response.
                                                        cancelTimers();
                                                        DialogPopup.showSimpleDialog(hostActivity, "", message, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (hostActivity instanceof RideTransactionsActivity) {
                                                                    ((RideTransactionsActivity) hostActivity).handleBack();
                                                                } else {
                                                                    hostActivity.onBackPressed();
                                                                }
                                                            }
                                                        });
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                                try {
                                                    if (trackPolyline != null) {
                                                        trackPolyline.remove();
                                                    }
                                                    PolylineOptions polylineOptions = new PolylineOptions().width(7f * ASSL.xScale())
                                                            .color(ContextCompat.getColor(hostActivity, R.color.theme_color)).geodesic(true);
                                                    if (routePolyline != null) {
                                                        routePolyline.remove();
                                                    }
                                                    PolylineOptions tempPolyLineOptions = new PolylineOptions().width(7f * ASSL.xScale())
                                                            .color(ContextCompat.getColor(hostActivity, R.color.text_color_30alpha)).geodesic(true);
                                                    // Finds the nearest path points. endIndex is the
                                                    // point nearest the current driver position and
                                                    // startIndex the point nearest the last position.
                                                    // For example, with ten points, last nearest to
                                                    // index 3 and current nearest to index 6: the
                                                    // travelled line is pickup plus points 0..3 followed
                                                    // by the animated points 3..6, and the remaining
                                                    // line is points 6..9 plus delivery.
                                                    int startIndex = 0, endIndex = 0;
                                                    double startDistance = Double.MAX_VALUE;
                                                    double endDistance = Double.MAX_VALUE;

                                                    for (int j = 0; j < route1.size(); j++) {
                                                        double distance = MapUtils.distanceMeters(driverLatLng, route1.get(j));
                                                        // Both searches use strict less-than, so ties keep
                                                        // the earlier index. On the first poll, last and
                                                        // current positions are equal, so the two indices
                                                        // match and no animation runs.
                                                        if (distance < startDistance) {
                                                            startDistance = distance;
                                                            endIndex = j;
                                                        }

                                                        double distanceNew = MapUtils.distanceMeters(lastDriverLatLng, route1.get(j));
                                                        if (distanceNew < endDistance) {
                                                            endDistance = distanceNew;
                                                            startIndex = j;
                                                        }
                                                    }

                                                    polylineOptions.add(pickupLatLng);
                                                    for (int j = 0; j <= startIndex; j++) {
                                                        polylineOptions.add(route1.get(j));
                                                    }

                                                    for (int j = endIndex; j < route1.size(); j++) {
                                                        tempPolyLineOptions.add(route1.get(j));
                                                    }
                                                    tempPolyLineOptions.add(deliveryLatLng);

                                                    // Each animation lasts 9 seconds, well inside the
                                                    // 30-second poll period.
                                                    final float driverAnimationTime = (float) 9;
                                                    boolean isStraightLine = false;

                                                    // An animation runs only when the driver has moved
                                                    // forward along the path. When the indices are equal
                                                    // or reversed, any running animation is stopped and
                                                    // the marker is not moved.
                                                    if (endIndex > startIndex) {
                                                        List<LatLng> animationRoute = new ArrayList<>();

                                                        LatLng animationPrevCoordinate = route1.get(startIndex);
                                                        LatLng animationStartCoordinate = route1.get(startIndex);
                                                        LatLng animationEndCoordinate = route1.get(endIndex);
                                                        double travelledDistance = 0.0;
                                                        for (int j = startIndex; j <= endIndex; j++) {
                                                            animationRoute.add(route1.get(j));
                                                            travelledDistance += MapUtils.distanceMeters(animationPrevCoordinate, route1.get(j));
                                                            animationPrevCoordinate = route1.get(j);
                                                        }

                                                        double straightLineDistance = MapUtils.distanceMeters(animationStartCoordinate, animationEndCoordinate);
                                                        // Too short, too long or too winding paths are animated as a straight line
                                                        if (straightLineDistance < 10d || straightLineDistance > 2000d || travelledDistance > 3d * straightLineDistance) {
                                                            animationRoute.clear();
                                                            animationRoute.add(animationStartCoordinate);
                                                            animationRoute.add(animationEndCoordinate);
                                                            isStraightLine = true;
                                                        }

                                                        int colorTrackPolyline = ContextCompat.getColor(hostActivity, R.color.theme_color);
                                                        int colorRoutePolyline = ContextCompat.getColor(hostActivity, R.color.text_color_30alpha);
                                                        final float width = 7f * ASSL.xScale();
                                                        // When showDeliveryRoute is not 1, both colours
                                                        // passed to the animation are 0 instead of the theme
                                                        // colours.
                                                        if (1 != showDeliveryRoute) {
                                                            colorTrackPolyline = 0;
                                                            colorRoutePolyline = 0;
                                                        }

                                                        // The animated stretch is appended to the travelled
                                                        // line, so it begins with a repeat of the point at
                                                        // startIndex.
                                                        for (LatLng latLng : animationRoute) {
                                                            polylineOptions.add(latLng);
                                                        }
                                                        MarkerAnimation.animateMarkerOnList(driverMarker, animationRoute,
                                                                new LatLngInterpolator.LinearFixed(),
                                                                false, googleMap, colorTrackPolyline,
                                                                colorRoutePolyline, width, markerCallback,
                                                                isStraightLine, (long) (1000f * driverAnimationTime));

                                                        // Keeps a copy of the path just handed to the
                                                        // animation.
                                                        routePoints.clear();
                                                        routePoints.addAll(animationRoute);
                                                    } else {
                                                        MarkerAnimation.stopAnimation();
                                                    }
                                                    // Polylines are added only when showDeliveryRoute is
                                                    // 1. Otherwise the fields still refer to the
                                                    // polylines removed above.
                                                    if (1 == showDeliveryRoute && route1.size() > 0) {
                                                        trackPolyline = googleMap.addPolyline(polylineOptions);
                                                        routePolyline = googleMap.addPolyline(tempPolyLineOptions);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Set even if the block above threw an exception.
                                                // Advancing lastDriverLatLng makes the next poll's
                                                // waypoints and startIndex begin from this position.
                                                markerAnimating = true;
                                                lastDriverLatLng = driverLatLng;
                                            } else {
                                                MarkerAnimation.stopAnimation();
                                            }
                                        }
                                    });

                                double durationInMinutes;
                                try {
                                    if (TextUtils.isEmpty(eta)) {
                                        // Fallback when the server sends no ETA: straight-line
                                        // metres × 1.5 / 1000 × 2 gives minutes. For example, 4000
                                        // m → 6 → 12 minutes, and the cast drops fractions, so 7.9
                                        // becomes "7".
                                        durationInMinutes = MapUtils.distanceMeters(driverLatLng, deliveryLatLng) * 1.5 / 1000 * 2;
                                        updatePickupMarkerIcon(String.valueOf((int) (durationInMinutes)), getString(R.string.min));
                                    } else {
                                        updatePickupMarkerIcon(eta, getString(R.string.min));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return trackingTask;
    }

    /**
     * Posts to the UI thread. A null title is ignored. A missing marker is created with the text;
     * an existing marker only gets a new icon.
     */
    private void updatePickupMarkerIcon(final String title, final String snippet){
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(title != null) {
                        if(pickupMarker == null){
                            addPickupMarker(title, snippet);
                        } else {
                            pickupMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap
                                    (title, snippet)));
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Keeps onMapReady and onResume from starting a second timer while one is already running.
     */
    private boolean trackingScheduled = false;


    private void scheduleTracking() {
        if (!trackingScheduled) {
            // Fixed-rate scheduling with a 30-second period and an immediate first run. A single
            // Timer thread means polls never overlap, but a late poll is followed by catch-up
            // runs.
            createTimer().scheduleAtFixedRate(createTrackingTask(), 0, 30000);
            trackingScheduled = true;
        }
    }


    /**
     * Written on the timer thread during the first poll and on the UI thread after each route is
     * drawn.
     */
    LatLng lastDriverLatLng;

    /**
     * Each cancel has its own try, so a null task or timer (before the first schedule) does not
     * stop the other from being cancelled. Resetting the flag lets scheduleTracking start again
     * later.
     */
    private void cancelTimers() {

        try {
            trackingTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            trackingTimer.cancel();
            trackingTimer.purge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackingScheduled = false;
    }

    /**
     * Stops polling and stores the driver marker's rotation (0 when there is no marker) as the
     * starting bearing for the next driver marker. It also unregisters the receiver registered in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimers();
        Prefs.with(hostActivity).save("sp_tracking_last_bearing", driverMarker != null?driverMarker.getRotation():0);
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(orderStatusReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment leaves the foreground; onResume restarts it.
        cancelTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the map is ready, restarting is left to onMapReady, which calls scheduleTracking
        // itself.
        if(googleMap != null){
            scheduleTracking();
            enableMyLocation(googleMap);
        }
        getLocationFetcher().connect(this, 10000);
    }

    @Override
    public void permissionGranted(int requestCode) {
        // Only request code 1011 is forwarded to the superclass and followed by a camera fit;
        // other codes are ignored here.
        if (requestCode == 1011) {
            super.permissionGranted(requestCode);
            moveCameraToBounds(null, 0);
        }
    }


    /**
     * Animates the camera to fit the bounds from buildBoundsBuilder, with pixel padding of
     * cameraPaddingDp × ASSL.minRatio(). A duration of zero or below becomes 500 ms. With no map
     * yet, it shows a waiting toast instead, and any exception from the bounds update is
     * swallowed.
     */
    private void moveCameraToBounds(LatLng pos, int animationDuration) {
        try {
            if (googleMap != null) {
                LatLngBounds.Builder builder = buildBoundsBuilder(pos);
                int animDuration = (animationDuration <= 0) ? 500 : animationDuration;
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildCameraBounds(builder),
                        (int) (cameraPaddingDp * ASSL.minRatio())), animDuration, null);
            } else {
                Utils.showToast(hostActivity, getString(R.string.track_order_screen_alert_waiting_for_location));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always includes the delivery point. It includes the driver marker's position only when no
     * animated position is given, and the pickup point only before a driver marker exists. It also
     * adds every point of the remaining-route polyline, so the camera keeps the rest of the route
     * in view.
     */
    private LatLngBounds.Builder buildBoundsBuilder(LatLng pos) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(deliveryLatLng);
        if (driverMarker != null) {
            if (pos == null) {
                builder.include(driverMarker.getPosition());
            }
        } else {
            builder.include(pickupLatLng);
        }
        if (pos != null) {
            builder.include(pos);
        }
        if (routePolyline != null) {
            for (LatLng latLng : routePolyline.getPoints()) {
                builder.include(latLng);
            }
        }
        return builder;
    }

    private LatLngBounds buildCameraBounds(LatLngBounds.Builder builder) {
        return MapLatLngBoundsCreator.createBoundsWithMinDiagonal(builder, 100d);
    }

    /**
     * Places the marker at deliveryLatLng and stores it in pickupMarker; it does nothing when the
     * map is not ready.
     */
    private void addPickupMarker(String estimatedDelTime, String etaUnit) {
        if(googleMap != null) {
            pickupMarker = googleMap.addMarker(buildPickupMarkerOptions(deliveryLatLng, estimatedDelTime, etaUnit));
        }
    }

    /**
     * The marker's icon is a generated bitmap that shows the title and snippet, which carry the
     * ETA and its unit; it uses z-index 2.
     */
    public MarkerOptions buildPickupMarkerOptions(LatLng latLng, String title, String snippet) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(getString(R.string.track_order_screen_tv_pickup_location));
        markerOptions.snippet("");
        markerOptions.position(latLng);
        markerOptions.zIndex(2.0f);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(title, snippet)));
        return markerOptions;
    }

    /**
     * The my-location layer is enabled only when fine location permission is granted, because
     * setMyLocationEnabled throws a SecurityException without it.
     */
    private void enableMyLocation(GoogleMap googleMap) {
        if (googleMap != null) {
            if (ContextCompat.checkSelfPermission(hostActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
        }
    }


    /**
     * Recycles the previous bitmap before making a new one, so only the latest bitmap is usable;
     * an icon already built from the old bitmap must not be reused.
     */
    private Bitmap createMarkerBitmap(String title, String snippet) {
        if(pickupBitmap != null){
            pickupBitmap.recycle();
        }
        pickupBitmap = CustomMapMarkerCreator.createCentrePinMarker(getActivity(),
                title, snippet, getResources().getDimensionPixelSize(R.dimen.text_size_22));
        return pickupBitmap;
    }

    /**
     * Builds a marker from a drawable scaled to the given dp size, with empty texts; it is used
     * for both the restaurant marker and the bike marker.
     */
    private MarkerOptions buildBikeMarkerOptions(LatLng latLng, int resourceId, float widthInDp, float heightInDp,
                                                float anchorX, float anchorY, int zIndex) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title("");
        markerOptions.snippet("");
        markerOptions.position(latLng);
        markerOptions.zIndex(zIndex);
        markerOptions.anchor(anchorX, anchorY);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createScaledDrawableMarker(hostActivity, resourceId, widthInDp, heightInDp)));
        return markerOptions;
    }

    /**
     * Resets the saved "chat_count" to 0 before opening the chat screen, which receives order type
     * 1, the driver's phone number and the delivery id as a string.
     */
    public void openChat() {
        Prefs.with(getActivity()).save("chat_count", 0);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_order_type", 1);
        bundle.putString("driver_phone_no", driverPhone);
        bundle.putString("key_delivery_id", String.valueOf(deliveryId));
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);

        GAUtils.logEvent("R ", "Driver Enroute ", "Chat Button Click ");
    }

    /**
     * Uses 15 px padding on the sides and top, and reserves mapHeight - initialHeight at the
     * bottom. With animate set to true, the camera jumps at once via moveCamera; with false, it
     * goes through moveCameraToBounds and animates over 500 ms.
     */
    public void setMapPaddingCollapsed(boolean animate) {
        if (googleMap != null) {
            cameraPaddingDp = 50;
            mapExpanded = false;
            googleMap.setPadding(15, 15, 15, mapHeight - initialHeight);
            tiltState = true;
            if(!animate) {
                moveCameraToBounds(null, 0);
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildCameraBounds(buildBoundsBuilder(null)),
                        (int) (cameraPaddingDp * ASSL.minRatio())));
            }
        }
    }

    /**
     * Removes all map padding and uses the wider 140 dp camera padding. Setting mapExpanded lets
     * markerCallback keep following the moving marker.
     */
    public void setMapPaddingExpanded() {
        if (googleMap != null) {
            cameraPaddingDp = 140;
            mapExpanded = true;
            googleMap.setPadding(0, 0, 0, 0);
            tiltState = false;
            moveCameraToBounds(null, 0);
        }
    }

}
