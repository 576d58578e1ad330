/*
 * Lets a rider pick pickup, drop and up to three extra stops, either from typed suggestions and
 * recent or saved places, or by moving a map under a fixed pin and reverse-geocoding the map
 * centre. The screen has a list view (rootLayout) and a map view (mapLayout), and toggleSearchMode
 * switches between them according to searchOpen. Together, searchMode and editingStop decide which
 * field a chosen place fills. onLocationSelected writes the place and then either moves focus to
 * the next empty stop or field, or hands the result to the host through actionsHandler or
 * confirmSelection. Stops are copied from Data.autoData when the view loads and are written back
 * by submitStops, which then confirms the pickup and drop.
 */
package product.clicklabs.jugnoo.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.mimevo.datastructure.GoogleGeocodeResponse;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import product.clicklabs.jugnoo.AddPlaceActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.LocationFetcher;
import product.clicklabs.jugnoo.adapters.MultipleStopsAdapter;
import product.clicklabs.jugnoo.adapters.RecentSavedPlacesAdapter;
import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.apis.ApiAddHomeWorkAddress;
import product.clicklabs.jugnoo.apis.GoogleJungleCaching;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolRequestActivity;
import product.clicklabs.jugnoo.datastructure.GAPIAddress;
import product.clicklabs.jugnoo.datastructure.MultiDestDatum;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.room.DBObject;
import product.clicklabs.jugnoo.room.apis.DBCoroutine;
import product.clicklabs.jugnoo.room.database.SearchLocationDB;
import product.clicklabs.jugnoo.room.model.SearchLocation;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.MapStateListener;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.utils.TouchableMapFragment;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Implements RecentSavedPlacesAdapter.Callback, so each row of the recent and saved list reports
 * back here: a place tap, add home, work or other place, delete, set on map, and continue without
 * drop.
 */
public class PlaceSearchListFragment extends Fragment implements RecentSavedPlacesAdapter.Callback {
    /**
     * Bundle keys that newInstance callers fill in and initFromArguments reads. Each key has a
     * default there, so any of them may be left out.
     */
    private static final String ARG_SCREEN_MODE = "screen_mode";
    private static final String ARG_SEARCH_MODE = "search_mode";
    private static final String ARG_SINGLE_LOCATION_ONLY = "selectSingleLocationOnly";
    private static final String ARG_STOP_PRESSED_POSITION = "stop_pressed_position";
    private static final String TAG = "PlaceSearchListFragment";
    private View rootView;
    private Activity hostActivity;
    private EditText pickupInput;
    private EditText dropInput;
    private EditText flightNumberInput;
    private SearchListAdapter searchAdapter;
    private NonScrollListView searchResultsList;
    private EditText searchInput;
    private ImageView clearSearchButton;
    private Button nextButton;
    private ImageView myLocationButton;
    private ImageView locationMarker;
    private TextView tapOnPinText;
    private RelativeLayout mapLayout;
    private LinearLayout rootLayout;
    private ConstraintLayout pickupDropLayout;
    private View topShadow;
    private View searchBackground;
    private ScrollView searchScrollView;
    private TextView scheduleTimeText;
    private CardView scheduleCard;
    private Callback callback;
    /**
     * The places chosen for the pickup and drop fields; both are null until chosen.
     * confirmSelection decides which host method to call by which of them are set.
     */
    private SearchResult pickupResult;
    private SearchResult dropResult;
    /**
     * Cache of the last address resolved for the pin. reverseGeocodeCenter reuses it without a new
     * request when the pin stays within 100 m of addressLatLng.
     */
    private LatLng addressLatLng;
    private GoogleGeocodeResponse geocodeResponse;
    private String address;
    private List<SearchLocation> recentSearchLocations = new ArrayList<>();
    private RecentSavedPlacesAdapter recentPlacesAdapter;
    private GoogleMap map;
    /**
     * False while the pin is moving or a search is being typed (showTypeHintText), true once
     * hideTypeHintText runs. The marker and Next only start a reverse geocode while it is false.
     */
    private boolean cameraSettled = false;
    private Group pickupGroup;
    private EditText preAddressInput;
    /**
     * The pending geocode request. It is cancelled before a new one starts and in onDestroy, so an
     * older reply cannot write its address over a newer pin position.
     */
    private Job addressJob;
    private RecyclerView recentLocationsList;
    private Group flightNumberGroup;
    private ImageView removeFlightButton;
    private MultipleStopsAdapter multipleStopsAdapter;
    private RecyclerView multipleStopsList;
    private ImageView addStopButton;
    /**
     * The PassengerScreenMode code taken from the arguments. On P_REQUEST_FINAL the pickup field
     * is hidden and the stops adapter treats the trip as a round trip.
     */
    private int screenMode;
    private ProgressWheel recentProgress;
    private ProgressWheel addressProgress;
    private TextView fullAddressText;
    /**
     * Set only by setAddressToUI after it gets a non-empty formatted address, and cleared when the
     * map moves or typing starts. onNextClick uses it to choose between confirming the pin and
     * asking for an address.
     */
    private boolean addressResolved;
    /**
     * These two adapters take turns on mainResultsList. onDropTouch and selectPickupMode enable
     * search on one and disable it on the other, so typing searches only for the touched field.
     */
    private SearchListAdapter pickupSearchAdapter;
    private SearchListAdapter dropSearchAdapter;
    private NonScrollListView mainResultsList;
    private ImageView poweredByGoogleImage;
    private ImageView dropIcon;
    private View dashDropView;
    private LinearLayout finalAddressLayout;
    private Double pinLongitude;
    /**
     * Serves searchAdapter, the search box on the map screen. A tapped suggestion does not select
     * the place directly: it moves the map and fills the address lines, and the rider still
     * confirms with Next.
     */
    private SearchListAdapter.SearchListActionsHandler pickupActionsHandler = new SearchListAdapter.SearchListActionsHandler() {
        @Override
        public void onPlaceClick(SearchResult searchResult, PlaceSearchMode searchMode) {
            addressProgress.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.GONE);
            searchBackground.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            pinLatitude = searchResult.getLatLng().latitude;
            pinLongitude = searchResult.getLatLng().longitude;
            if (map != null && searchResult.getLatLng() != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(searchResult.getLatLng()));
            }
            hideTypeHintText();
            // The address comes from the suggestion's own string, so setAddressToUI needs no
            // geocode request. It marks the address resolved when that string is non-empty.
            locationMarker.postDelayed(() -> selectAfterDelay(searchResult), 200);
        }


        private void selectAfterDelay(SearchResult searchResult) {
            setAddressToUI(searchResult.getLatLng(), null, searchResult.getAddress());
        }

        @Override
        public void onPlaceSaved(SearchResult searchResult) {
            if (actionsHandler != null) {
                actionsHandler.onPlaceSaved(searchResult);
            }

        }

        // Typed text shows the results overlay, hides Next and restarts the pin hint, which clears
        // addressResolved. Empty text hides the overlay and brings Next back. In both cases the
        // clear button is shown only while the pickup group is visible.
        @Override
        public void onTextChange(String text) {
            try {
                if (text.length() > 0) {
                    searchScrollView.setVisibility(View.VISIBLE);
                    searchBackground.setVisibility(View.VISIBLE);
                    if (pickupGroup.getVisibility() == View.VISIBLE) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }
                    nextButton.setVisibility(View.GONE);
                    showTypeHintText();

                } else {
                    searchScrollView.setVisibility(View.GONE);
                    searchBackground.setVisibility(View.GONE);
                    if (pickupGroup.getVisibility() == View.VISIBLE) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }
                    nextButton.setVisibility(View.VISIBLE);
                }

                if (actionsHandler != null) {
                    actionsHandler.onTextChange(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSetLocationOnMapClicked() {
            PlaceSearchListFragment.this.onSetLocationOnMapClicked();
        }

        @Override
        public void onActivityResultReceived() {

        }

        @Override
        public void onSearchPre() {
            // The map screen has one progress wheel, addressProgress, so suggestion searches and
            // geocoding share it. Each pre and post event is also passed on to the host's handler.
            addressProgress.setVisibility(View.VISIBLE);
            if (actionsHandler != null) actionsHandler.onSearchPre();

        }

        @Override
        public void onSearchPost() {
            addressProgress.setVisibility(View.GONE);
            if (actionsHandler != null) actionsHandler.onSearchPost();

        }

        @Override
        public void onPlaceSearchPost() {
            addressProgress.setVisibility(View.GONE);
            if (actionsHandler != null) actionsHandler.onPlaceSearchPost();
        }

        @Override
        public void onNotifyDataSetChanged(int count) {
            if (actionsHandler != null) actionsHandler.onNotifyDataSetChanged(count);
        }

        @Override
        public void onPlaceSearchPre() {
            addressProgress.setVisibility(View.VISIBLE);
            if (actionsHandler != null) actionsHandler.onPlaceSearchPre();
        }
    };
    /**
     * Shared by pickupSearchAdapter and dropSearchAdapter on the list screen. A tap goes straight
     * to onLocationSelected, which picks the target field from searchMode and editingStop, not
     * from the adapter that raised the event.
     */
    private SearchListAdapter.SearchListActionsHandler dropActionsHandler = new SearchListAdapter.SearchListActionsHandler() {
        @Override
        public void onPlaceClick(SearchResult searchResult, PlaceSearchMode searchMode) {
            // Selection here is immediate, unlike the map screen's handler. The keyboard is
            // dropped and the suggestion list and logo are hidden once the place is written.
            recentProgress.setVisibility(View.GONE);
            Utils.hideSoftKeyboard(hostActivity, dropInput);
            onLocationSelected(searchResult);
            mainResultsList.setVisibility(View.GONE);
            poweredByGoogleImage.setVisibility(View.GONE);
        }

        @Override
        public void onPlaceSaved(SearchResult searchResult) {
            if (actionsHandler != null) {
                actionsHandler.onPlaceSaved(searchResult);

            }
        }

        @Override
        public void onTextChange(String text) {
            try {
                if (text.length() > 0) {
                    mainResultsList.setVisibility(View.VISIBLE);
                    poweredByGoogleImage.setVisibility(View.VISIBLE);
                } else {
                    mainResultsList.setVisibility(View.GONE);
                    poweredByGoogleImage.setVisibility(View.GONE);
                }
                if (actionsHandler != null) {
                    actionsHandler.onTextChange(text);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSetLocationOnMapClicked() {
            PlaceSearchListFragment.this.onSetLocationOnMapClicked();
        }

        @Override
        public void onActivityResultReceived() {

        }

        @Override
        public void onSearchPre() {
            // Suggestion progress on the list screen uses recentProgress, the same wheel that
            // loadRecentLocations shows while it reads the database.
            recentProgress.setVisibility(View.VISIBLE);
            if (actionsHandler != null) {
                actionsHandler.onSearchPre();
            }

        }

        @Override
        public void onSearchPost() {
            recentProgress.setVisibility(View.GONE);
            if (actionsHandler != null) {
                actionsHandler.onSearchPost();
            }

        }

        @Override
        public void onPlaceSearchPost() {
            recentProgress.setVisibility(View.GONE);
            if (actionsHandler != null) actionsHandler.onPlaceSearchPost();

        }

        @Override
        public void onNotifyDataSetChanged(int count) {
            if (actionsHandler != null) actionsHandler.onNotifyDataSetChanged(count);
        }

        @Override
        public void onPlaceSearchPre() {
            recentProgress.setVisibility(View.VISIBLE);
            if (actionsHandler != null) actionsHandler.onPlaceSearchPre();
        }
    };
    /**
     * Holds a PlaceSearchMode code (1 to 4), not a Java enum ordinal. The initial 0 matches no
     * mode, and updateModeUi's last branch then highlights the pickup field.
     */
    private int searchMode = 0;
    private SearchListAdapter.SearchListActionsHandler actionsHandler;
    private boolean singleLocationOnly = false;
    /** The stop of the host's list (MultiStopsActivity) this search picks a place for, or -1. */
    private int stopPressedPosition = -1;
    /**
     * addStop and the add-stop button both stop at this many entries in stops. For example, with 3
     * stops the button is hidden and addStop does nothing.
     */
    private final int maxStops = 3;
    /**
     * The stop currently being filled. While it is non-null, a chosen place goes into this stop
     * instead of pickup or drop. Touching the pickup, drop or flight field clears it.
     */
    private MultiDestDatum editingStop = null;
    private ArrayList<MultiDestDatum> stops = new ArrayList<>();
    /**
     * Set when addStop moves the current drop into the stops list. Later addStop calls then do not
     * move the stored drop again, and submitStops uses the flag to turn the last filled stop back
     * into the drop.
     */
    private boolean dropPrefilled = false;
    /**
     * True while the map and pin screen is shown. Set by onSetLocationOnMapClicked and cleared by
     * handleBackPressed and initFromArguments, each followed by toggleSearchMode.
     */
    private boolean searchOpen = false;
    private Double pinLatitude;
    /**
     * Rows for the recent and saved list, rebuilt on each load. The set-on-map row always comes
     * first, then recent places, saved places, an optional continue-without-drop row and an
     * optional add-places footer.
     */
    private ArrayList<Object> recentItems;

    /**
     * The card shows the chosen pickup time ("now" when none) while scheduling is enabled.
     */
    public void updateScheduleTime() {
        // Does nothing before the view exists or when the host does not implement Callback,
        // because onAttach leaves callback null in that case.
        if (getView() != null) {
            if (callback != null) {
                if (callback.isScheduleEnabled()) {
                    scheduleCard.setVisibility(View.VISIBLE);
                    Date scheduledDate = callback.getScheduledDate();
                    if (scheduledDate != null) {
                        String formattedDate = callback.getDateFormat().format(scheduledDate);
                        scheduleTimeText.setText(formattedDate);
                    } else {
                        scheduleTimeText.setText(R.string.place_search_list_screen_tv_now);
                    }
                } else {
                    scheduleCard.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Implemented by the host, as checked in onAttach. onViewCreated reads isScheduleHidden once,
     * and the other methods are read whenever updateScheduleTime runs, which the host can call
     * again after the rider changes the time.
     */
    public interface Callback {
        void onScheduleClick();

        boolean isScheduleHidden();

        boolean isScheduleEnabled();

        Date getScheduledDate();

        DateFormat getDateFormat();
    }

    /**
     * Callers pass a Bundle keyed by the ARG_ constants. The arguments are applied in onCreateView
     * through initFromArguments, after every view has been found.
     */
    public static PlaceSearchListFragment newInstance(Bundle args) {
        PlaceSearchListFragment fragment = new PlaceSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_place_search_list, container, false);
        hostActivity = getActivity();

        mapLayout = rootView.findViewById(R.id.rlMapLayout);
        topShadow = rootView.findViewById(R.id.viewShadowTopBar);
        tapOnPinText = rootView.findViewById(R.id.tvTapOnPin);
        tapOnPinText.setTypeface(Fonts.regular(hostActivity));
        locationMarker = rootView.findViewById(R.id.ivLocationMarker);

        finalAddressLayout = rootView.findViewById(R.id.llFinalAddress);
        preAddressInput = rootView.findViewById(R.id.etPreAddress);
        preAddressInput.setTypeface(Fonts.regular(hostActivity));
        fullAddressText = rootView.findViewById(R.id.tvFullAddress);
        fullAddressText.setTypeface(Fonts.regular(hostActivity));
        nextButton = rootView.findViewById(R.id.bNext);
        nextButton.setTypeface(Fonts.regular(hostActivity));
        searchInput = rootView.findViewById(R.id.etSearchLocation);
        searchInput.setTypeface(Fonts.regular(hostActivity));
        clearSearchButton = rootView.findViewById(R.id.ivSearchLocationClearNew);
        addressProgress = rootView.findViewById(R.id.progressBarSearchLocation);
        myLocationButton = rootView.findViewById(R.id.ivMyLocation);

        searchBackground = rootView.findViewById(R.id.viewBgWhiteEtSearch);
        searchScrollView = rootView.findViewById(R.id.scrollViewSearch);
        searchResultsList = rootView.findViewById(R.id.listViewSearch);
        mainResultsList = rootView.findViewById(R.id.listViewSearchMain);
        poweredByGoogleImage = rootView.findViewById(R.id.ivPoweredByGoogleMain);
        rootLayout = rootView.findViewById(R.id.linearLayoutRoot);
        pickupDropLayout = rootView.findViewById(R.id.constraintPickupDrop);

        pickupGroup = rootView.findViewById(R.id.groupPickupLocation);
        dashDropView = rootView.findViewById(R.id.viewDashDrop);
        dropIcon = rootView.findViewById(R.id.ivDropIcon);
        pickupInput = rootView.findViewById(R.id.tvPickup);
        pickupInput.setTypeface(Fonts.regular(hostActivity));
        dropInput = rootView.findViewById(R.id.tvDrop);
        dropInput.setTypeface(Fonts.regular(hostActivity));
        recentLocationsList = rootView.findViewById(R.id.rvRecentSavedLocations);
        recentLocationsList.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        recentLocationsList.setNestedScrollingEnabled(false);
        recentProgress = rootView.findViewById(R.id.progressBarRecentLocations);
        recentProgress.setVisibility(View.GONE);

        addStopButton = rootView.findViewById(R.id.ivAddStop);
        multipleStopsList = rootView.findViewById(R.id.rvMultipleStops);
        multipleStopsList.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        multipleStopsList.setNestedScrollingEnabled(false);

        scheduleCard = rootView.findViewById(R.id.cvScheduleTime);
        scheduleTimeText = rootView.findViewById(R.id.tvScheduleTime);
        scheduleTimeText.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        // Removing the stop being edited moves editing to the next empty stop, or to none. Tapping
        // the stop already highlighted opens the map to place it; tapping any other stop makes it
        // the stop being edited.
        multipleStopsAdapter = new MultipleStopsAdapter(multipleStopsList, new MultipleStopsAdapter.MultipleStopsListener() {
            @Override
            public void onRemoveStop(int position, MultiDestDatum multiDestDatum) {
                stops.remove(multiDestDatum);
                if (editingStop != null && editingStop.equals(multiDestDatum)) {
                    editingStop = findEmptyStop();
                }
                updateModeUi();
            }

            @Override
            public void onDropStop(int position, MultiDestDatum multiDestDatum) {
                if (editingStop != null && editingStop.equals(multiDestDatum)) {
                    onSetLocationOnMapClicked();
                } else {
                    editingStop = multiDestDatum;
                    updateModeUi();
                }
            }

            @Override
            public boolean isHighlighted(MultiDestDatum multiDestDatum) {
                return editingStop != null && editingStop.equals(multiDestDatum);
            }

            @Override
            public boolean isRoundTrip() {
                return screenMode == PassengerScreenMode.P_REQUEST_FINAL.getOrdinal();
            }
        });
        multipleStopsList.setAdapter(multipleStopsAdapter);

        // Both touch listeners return false, so the EditText still gets the touch for focus and
        // cursor. The listeners only switch the active adapter and the mode.
        pickupInput.setOnTouchListener((v, event) -> onPickupTouch(v, event));
        dropInput.setOnTouchListener((v, event) -> onDropTouch(v, event));


        locationMarker.setOnClickListener(this::onLocationMarkerClick);
        nextButton.setOnClickListener(this::onNextClick);
        clearSearchButton.setOnClickListener(this::onClearSearchClick);
        myLocationButton.setOnClickListener(this::onMyLocationButtonClick);

        // The map screen's box uses pickupActionsHandler. The two list-screen adapters start with
        // search disabled, so no suggestions are fetched until one field is touched and enabled.
        searchAdapter = new SearchListAdapter(hostActivity, getLastKnownLatLng(hostActivity), pickupActionsHandler, true, false, searchInput);
        searchResultsList.setAdapter(searchAdapter);

        pickupSearchAdapter = new SearchListAdapter(hostActivity, getLastKnownLatLng(hostActivity), dropActionsHandler, true, false, pickupInput);
        pickupSearchAdapter.setSearchEnabled(false);
        dropSearchAdapter = new SearchListAdapter(hostActivity, getLastKnownLatLng(hostActivity), dropActionsHandler, true, false, dropInput);
        dropSearchAdapter.setSearchEnabled(false);

        addStopButton.setOnClickListener(this::addStop);

        scheduleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onScheduleClick();
                }
            }
        });

        flightNumberInput = rootView.findViewById(R.id.etFlightNumber);
        flightNumberInput.setTypeface(Fonts.regular(hostActivity));
        removeFlightButton = rootView.findViewById(R.id.ivRemoveFlightNumber);
        flightNumberGroup = rootView.findViewById(R.id.groupFlightNumber);

        flightNumberInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFlightNumberMode();
            }
        });

        flightNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    selectFlightNumberMode();
                }
            }
        });


        // The flight field is shown only when isFlightNumberRequired returns true, and it is
        // filled from the payment note. Otherwise the group is hidden and the payment note in
        // Data.autoData is cleared to an empty string.
        if (isFlightNumberRequired()) {
            flightNumberGroup.setVisibility(View.VISIBLE);
            if (Data.autoData != null) {
                flightNumberInput.setText(Data.autoData.getPaymentNote());
            }
        } else {
            flightNumberGroup.setVisibility(View.GONE);
            if (Data.autoData != null) {
                Data.autoData.setPaymentNote("");
            }
        }
        removeFlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flightNumberInput.setText("");
            }
        });

        // Must run last in onCreateView, because it touches dropIcon, pickupGroup, the adapters
        // and the layouts found above.
        initFromArguments();
        return rootView;
    }

    /**
     * Reads the mode arguments, then sets up fields, stops and visibility, then shows the list
     * screen. When the Bundle is null, the fields keep their current values.
     */
    public void initFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            screenMode = args.getInt(ARG_SCREEN_MODE, PassengerScreenMode.P_SEARCH.getOrdinal());
            searchMode = args.getInt(ARG_SEARCH_MODE, PlaceSearchMode.PICKUP.getOrdinal());
            singleLocationOnly = args.getBoolean(ARG_SINGLE_LOCATION_ONLY, false);
            stopPressedPosition = args.getInt(ARG_STOP_PRESSED_POSITION, -1);
            editingStop = null;
        }
        // A single-location search always uses the drop field but relabels it as a pickup, with
        // the pickup icon and hint, since the pickup group is hidden.
        if (singleLocationOnly) {
            searchMode = PlaceSearchMode.DROP.getOrdinal();

            dropIcon.setImageResource(R.drawable.ic_pickup_green);
            dropInput.setHint(R.string.place_search_list_screen_tv_pickup_location);
        }

        loadSavedStops();

        // Java's && binds tighter than ||, so this reads (HomeActivity and P_REQUEST_FINAL) or
        // singleLocationOnly. A single-location search hides the pickup group in any host.
        if (hostActivity instanceof HomeActivity && screenMode == PassengerScreenMode.P_REQUEST_FINAL.getOrdinal() || singleLocationOnly) {
            pickupGroup.setVisibility(View.GONE);
            if (!Data.autoData.isKeepMultiDest()) {
                // Posted to the view's queue so it runs after the current layout pass. It only
                // runs when multi-destination is off, and it moves the drop field and its icon up
                // to the space the pickup left.
                pickupGroup.post(this::applyConstraints);
            }
        }
        updateModeUi();
        // Forces the list screen on every init, whatever was open before.
        searchOpen = false;
        toggleSearchMode();
        if (hostActivity instanceof HomeActivity && screenMode == PassengerScreenMode.P_REQUEST_FINAL.getOrdinal()) {
            pickupGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Codes 200, 300 and 400 are the ones onHomeAddClicked, onAddWorkClicked and onAddPlaceClicked
     * send. The host handler is notified after every result, including cancelled ones and other
     * codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 200 || requestCode == 300 || requestCode == 400) {
                    handlePlaceResult(data);
                }
            }
            if (actionsHandler != null) {
                actionsHandler.onActivityResultReceived();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast sits inside try, so a host that is not a SearchListActionsHandler leaves
            // actionsHandler null instead of failing the attach.
            actionsHandler = (SearchListAdapter.SearchListActionsHandler) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a Callback host, or when the host hides scheduling, the schedule card is hidden
        // and never updated here.
        if (callback != null && !callback.isScheduleHidden())
            updateScheduleTime();
        else
            scheduleCard.setVisibility(View.GONE);
    }

    /**
     * Sends the whole SearchResult as JSON under "address" with direct_confirm set. The request
     * code is the result's type code, so onActivityResult only refreshes when that code is 200,
     * 300 or 400.
     */
    private void openAddPlaceScreen(SearchResult searchResult) {
        Intent intent = new Intent(hostActivity, AddPlaceActivity.class);
        intent.putExtra("request_code", searchResult.getTypeCode());
        intent.putExtra("address", new Gson().toJson(searchResult, SearchResult.class));
        intent.putExtra("direct_confirm", true);
        startActivityForResult(intent, searchResult.getTypeCode());
        hostActivity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    private static void onDeleteCancel(View view) {
    }

    /**
     * The parsed PLACE extra only gates the refresh. A null or unparsable extra leaves the list as
     * it is, while a valid one reloads the list so the saved places are read again.
     */
    private void handlePlaceResult(Intent data) {
        String placeJson = data.getStringExtra("PLACE");
        SearchResult searchResult = new Gson().fromJson(placeJson, SearchResult.class);
        if (searchResult == null) {
            return;
        }
        loadRecentLocations();
    }

    private boolean isFlightNumberRequired() {
        return false;
    }

    /**
     * Re-renders only when something changes, so repeated clicks or focus events on the flight
     * field do not grab focus or reopen the keyboard again.
     */
    private void selectFlightNumberMode() {
        if (editingStop != null || searchMode != PlaceSearchMode.FLIGHT_NUMBER.getOrdinal()) {
            editingStop = null;
            searchMode = PlaceSearchMode.FLIGHT_NUMBER.getOrdinal();
            updateModeUi();
        }
    }

    private void saveFlightNumberToData() {
        if (Data.autoData != null) {
            Data.autoData.setPaymentNote(flightNumberInput.getText().toString().trim());
        }
    }

    /**
     * Gives the active field the highlighted background and the others the plain one. While a stop
     * is being edited no field is highlighted, because the stops adapter marks that stop through
     * isHighlighted. The method then updates the add-stop button, the recent list, the Done button
     * and the connector.
     */
    private void updateModeUi() {
        if (editingStop != null) {
            dropInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            pickupInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            flightNumberInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
        } else if (searchMode == PlaceSearchMode.DROP.getOrdinal()) {
            dropInput.requestFocus();
            dropInput.setBackgroundResource(R.drawable.bg_white_rblue_b_new);
            pickupInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            flightNumberInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
        } else if (searchMode == PlaceSearchMode.FLIGHT_NUMBER.getOrdinal()) {
            dropInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            pickupInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            flightNumberInput.setBackgroundResource(R.drawable.bg_white_rblue_b_new);
            flightNumberInput.requestFocus();
            Utils.showSoftKeyboard(hostActivity, flightNumberInput);
        } else {
            pickupInput.requestFocus();
            dropInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
            pickupInput.setBackgroundResource(R.drawable.bg_white_rblue_b_new);
            flightNumberInput.setBackgroundResource(R.drawable.bg_white_r_b_new);
        }
        multipleStopsAdapter.notifyDataSetChanged();

        // True only when the host is HomeActivity and a ride time has been scheduled.
        boolean rideHasDestination = hostActivity instanceof HomeActivity && ((HomeActivity) hostActivity).getScheduledDate() != null;

        // A preference integer whose default comes from a resource. Any non-zero value blocks
        // adding stops to a scheduled ride.
        int scheduleMultiDestinationDisable = Prefs.with(requireContext())
                .getInt("schedule_ride_multiple_destination_disabled",
                        requireContext().getResources().getInteger(R.integer.schedule_ride_multiple_destination_disabled));


        // Example: multi-destination kept, preference 1, a scheduled ride: hidden. The same with
        // preference 0 and 2 stops: visible. With 3 stops, or in a single-location search, it is
        // always hidden.
        addStopButton.setVisibility(Data.autoData != null && Data.autoData.isKeepMultiDest()
                && (scheduleMultiDestinationDisable == 0 || !rideHasDestination)
                && stops.size() < maxStops
                && !singleLocationOnly ? View.VISIBLE : View.GONE);


        // Reloaded on every mode change because rebuildRecentList sorts by a point that depends on
        // editingStop and searchMode.
        loadRecentLocations();
        if (hostActivity instanceof HomeActivity) {
            ((HomeActivity) hostActivity).setDoneButtonVisibility(hasAnyStops() || isFlightNumberRequired() ? View.VISIBLE : View.GONE);
        }
        // On the final-request screen the dashed connector appears only once stops exist. A
        // single-location search never shows it, and other screens always do.
        if (screenMode == PassengerScreenMode.P_REQUEST_FINAL.getOrdinal()) {
            dashDropView.setVisibility(stops.size() == 0 ? View.GONE : View.VISIBLE);
        } else if (singleLocationOnly) {
            dashDropView.setVisibility(View.GONE);
        } else {
            dashDropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both fields first, so a field stays empty when Data has no value for it. The stops
     * list is replaced by Data's multi-destinations and handed to the stops adapter.
     */
    private void loadSavedStops() {
        pickupInput.setText("");
        dropInput.setText("");
        if (Data.autoData != null) {
            fillPickupFromData();
            fillDropFromData();

            stops.clear();
            stops.addAll(Data.autoData.getMultiDestinations());
            multipleStopsAdapter.setMultiDestData(stops);
        }
    }


    /**
     * Used by centerMapOnLocation when nothing more specific applies: the search point if Data has
     * one, else the global latitude and longitude.
     */
    private LatLng getDefaultLocation() {
        if (Data.autoData != null && Data.autoData.getSearchLatLng() != null) {
            return Data.autoData.getSearchLatLng();
        }
        return new LatLng(Data.latitude, Data.longitude);
    }

    /**
     * Returns the first stop in list order whose drop address is empty, or null when every stop is
     * filled.
     */
    private MultiDestDatum findEmptyStop() {
        for (MultiDestDatum stop : stops) {
            if (android.text.TextUtils.isEmpty(stop.getDropAddress())) {
                return stop;
            }
        }
        return null;
    }

    /**
     * There are three cases. A chosen drop becomes a stop. Otherwise, when Data holds a drop that
     * has not been moved yet, that drop (getPickupLatLng with getServiceMessage as its text, as
     * fillDropFromData shows it) becomes a stop. Otherwise a blank stop is added. The drop field
     * is emptied afterwards in every case.
     */
    private void addStop(View v) {
        if (stops.size() < maxStops) {
            if (dropResult != null) {
                // The server id orders the stop when it is positive, otherwise the next position.
                // For example, with 1 stop and server id 0, the order is 2.
                int order = dropResult.getServerId() > 0 ? dropResult.getServerId() : stops.size() + 1;

                stops.add(new MultiDestDatum(
                        dropResult.getLatLng(),
                        dropResult.getAddress(),
                        order, 0));

                // The drop now lives in stops, so dropResult is cleared and dropPrefilled blocks
                // the second branch from moving Data's drop in as well.
                dropResult = null;
                dropPrefilled = true;
                editingStop = findEmptyStop();
                searchMode = PlaceSearchMode.DROP.getOrdinal();
            } else if (Data.autoData.getPickupLatLng() != null && !dropPrefilled) {

                int order = Data.autoData.getNearbyCount() > 0 ? Data.autoData.getNearbyCount() : stops.size() + 1;

                stops.add(new MultiDestDatum(
                        Data.autoData.getPickupLatLng(),
                        Data.autoData.getServiceMessage(),
                        order, 0));
                dropPrefilled = true;
                editingStop = findEmptyStop();
                searchMode = PlaceSearchMode.DROP.getOrdinal();
            } else {
                // The blank stop sits at (0,0) with an empty address, which is how findEmptyStop
                // and the 10 m checks elsewhere recognise it. Its order is one above the highest;
                // for example, indices 1 and 2 give 3.
                int maxOrder = getMaxStopOrder();
                stops.add(new MultiDestDatum(
                        new LatLng(0.0, 0.0),
                        "",
                        maxOrder + 1,
                        0));
                editingStop = findEmptyStop();
            }
            dropInput.setText("");
            updateModeUi();
        }
    }

    /**
     * Returns -1 for an empty list, so the first blank stop gets order 0.
     */
    private int getMaxStopOrder() {
        int maxOrder = -1;
        for (MultiDestDatum stop : stops) {
            if (maxOrder < stop.getStopIndex()) {
                maxOrder = stop.getStopIndex();
            }
        }
        return maxOrder;
    }

    /**
     * && binds tighter than ||, so the rule is: no stop position given, and either Data has
     * destinations or the local list has stops outside a single-location search. For example,
     * position -1, Data empty and 2 local stops give true.
     */
    private boolean hasAnyStops() {
        // a search for one stop of the host's list reports the place picked, whatever stops are set
        return stopPressedPosition < 0 && (Data.autoData.getMultiDestinations().size() > 0 || stops.size() > 0 && !singleLocationOnly);
    }

    /**
     * Builds the list again each time, starting with the set-on-map row. With a database, the
     * recent places are read asynchronously and setRecentLocations finishes the list; without one,
     * recents are treated as empty and the list is finished at once.
     */
    private void loadRecentLocations() {
        try {
            if (recentPlacesAdapter == null) {
                recentPlacesAdapter = new RecentSavedPlacesAdapter(recentLocationsList, this);
                recentLocationsList.setAdapter(recentPlacesAdapter);
            }
            if (recentItems == null) {
                recentItems = new ArrayList<>();
            }
            recentItems.clear();
            recentItems.add(new RecentSavedPlacesAdapter.SetLocationOnMapDatum());
            SearchLocationDB db = DBObject.INSTANCE.getDatabase();
            if (db != null) {
                recentProgress.setVisibility(View.VISIBLE);
                DBCoroutine.INSTANCE.getSearchLocations(db, this::setRecentLocations);
            } else {
                recentSearchLocations.clear();
                rebuildRecentList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the cached recents with the database rows and then builds the rest of the list.
     */
    private void setRecentLocations(List<SearchLocation> locations) {
        if (!recentSearchLocations.isEmpty()) recentSearchLocations.clear();
        recentSearchLocations.addAll(locations);
        rebuildRecentList();
    }

    /**
     * Appends to recentItems, which must already hold only the set-on-map row from
     * loadRecentLocations. Calling it twice without that reset would repeat the sections.
     */
    private void rebuildRecentList() {
        // Sorting point: the edited stop when it lies more than 10 m from (0,0), which skips blank
        // stops. Otherwise Data's drop in drop mode, otherwise the search point.
        LatLng latLngForSorting = editingStop != null && MapUtils.distanceMeters(new LatLng(0.0, 0.0), editingStop.getLatLng()) > 10
                ? editingStop.getLatLng()
                : searchMode == PlaceSearchMode.DROP.getOrdinal() && Data.autoData.getPickupLatLng() != null
                ? Data.autoData.getPickupLatLng()
                : Data.autoData.getSearchLatLng();

        // Built unsorted here because the sort just below uses the point chosen above rather than
        // the last known location.
        ArrayList<SearchResult> recentSearchResults = buildRecentResults(hostActivity, recentSearchLocations, false);
        ArrayList<SearchResult> sortedRecentPlaces = sortByDistance(recentSearchResults, latLngForSorting);
        if (sortedRecentPlaces.size() > 0) {
            recentItems.add(new RecentSavedPlacesAdapter.PlacesHeaderDatum(getString(R.string.place_search_list_screen_tv_recent_locations)));
            recentItems.addAll(sortedRecentPlaces);
        }

        ArrayList<SearchResult> savedPlaces = sortByDistance(HomeUtil.getSavedPlaces(hostActivity), latLngForSorting);
        if (savedPlaces.size() > 0) {
            recentItems.add(new RecentSavedPlacesAdapter.PlacesHeaderDatum(getString(R.string.place_search_list_screen_tv_saved_places)));
            recentItems.addAll(savedPlaces);
        }

        // The continue-without-drop row needs all of these: no drop in Data, special regions, no
        // chosen drop, a HomeActivity host with no scheduled time, and a screen other than
        // P_REQUEST_FINAL.
        if (Data.autoData.getPickupLatLng() == null) {
            if (Data.autoData.hasSpecialRegions() && dropResult == null && (hostActivity instanceof HomeActivity && ((HomeActivity) hostActivity).getScheduledDate() == null) && screenMode != PassengerScreenMode.P_REQUEST_FINAL.getOrdinal()) {
                recentItems.add(new RecentSavedPlacesAdapter.ContinueWODropDatum());
            }
        }

        String home = Prefs.with(hostActivity).getString("Home", "");
        String work = Prefs.with(hostActivity).getString("Work", "");
        int recent = Prefs.with(hostActivity).getInt("customer_show_add_saved_place", 0);
        // The add-places footer appears when the Home or Work preference is empty, or when the
        // flag equals 1.
        if (home.equalsIgnoreCase("") || work.equalsIgnoreCase("") || recent == 1) {
            recentItems.add(new RecentSavedPlacesAdapter.FooterAddPlaces(home, work, recent));
        }

        recentPlacesAdapter.setDatums(recentItems);
        recentProgress.setVisibility(View.GONE);
    }

    /**
     * Sorts the given list in place and returns that same list. The comparator casts the metre
     * difference to int: for example, 1200.7 m against 300.2 m gives 900, and gaps under a metre
     * give 0, which counts as equal.
     */
    public static ArrayList<SearchResult> sortByDistance(ArrayList<SearchResult> list, LatLng origin) {
        Collections.sort(list, new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult o1, SearchResult o2) {
                double d1 = MapUtils.distanceMeters(origin, o1.getLatLng());
                double d2 = MapUtils.distanceMeters(origin, o2.getLatLng());
                return (int) (d1 - d2);
            }
        });
        return list;
    }

    /**
     * Shows the type-more hint in the search box and clears the address lines. The bounce starts
     * only when the marker has no animation, so repeated calls do not restart it. The two flags
     * are reset so the next Next or marker tap asks for an address.
     */
    private void showTypeHintText() {
        setSearchText(getString(R.string.place_search_list_screen_tv_type_atleast_5_characters), true);
        if (locationMarker.getAnimation() == null) {
            locationMarker.clearAnimation();
            Animation bounce = AnimationUtils.loadAnimation(hostActivity, R.anim.bounce_view);
            locationMarker.startAnimation(bounce);
            tapOnPinText.setVisibility(View.VISIBLE);
        }
        addressResolved = false;
        cameraSettled = false;
    }

    /**
     * Setting cameraSettled stops the marker and Next from asking for an address again until the
     * map moves or the pin hint is shown again.
     */
    private void hideTypeHintText() {
        locationMarker.clearAnimation();
        tapOnPinText.setVisibility(View.GONE);
        cameraSettled = true;
    }

    /**
     * Opens AddPlaceActivity with the current preference string under "address". The reply comes
     * back through onActivityResult with the same request code.
     */
    private void openAddPlaceForResult(int requestCode, String typeAddress) {
        Intent intent = new Intent(hostActivity, AddPlaceActivity.class);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("address", typeAddress);
        startActivityForResult(intent, requestCode);
        hostActivity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }


    /**
     * On the first switch to the map, initMap builds the map and centres it once it is ready;
     * after that the map is only recentred. The title follows editingStop and searchMode, and Done
     * is hidden on the map screen.
     */
    private void toggleSearchMode() {
        if (searchOpen) {
            if (map == null) {
                initMap();
            } else {
                centerMapOnLocation();
            }
            mapLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            searchInput.setText("");
            showTypeHintText();
            finalAddressLayout.setVisibility(View.GONE);
            addressProgress.setVisibility(View.GONE);
            if (hostActivity instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) hostActivity;
                activity.setTitleText(getString(editingStop != null ? R.string.place_search_list_screen_tv_add_stop : searchMode == PlaceSearchMode.DROP.getOrdinal() ? R.string.place_search_list_screen_et_drop_location : R.string.place_search_list_screen_et_pickup_location));
                activity.setDoneButtonVisibility(View.GONE);
            }
        } else {
            // On the list screen, suggestions and the logo come back only when the current adapter
            // still has rows.
            if (mainResultsList.getAdapter() instanceof SearchListAdapter && ((SearchListAdapter) mainResultsList.getAdapter()).getCount() > 0) {
                mainResultsList.setVisibility(View.VISIBLE);
                poweredByGoogleImage.setVisibility(View.VISIBLE);
            } else {
                mainResultsList.setVisibility(View.GONE);
                poweredByGoogleImage.setVisibility(View.GONE);
            }
            mapLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            locationMarker.clearAnimation();
            searchInput.setText("");
            finalAddressLayout.setVisibility(View.GONE);
            addressProgress.setVisibility(View.GONE);
            if (hostActivity instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) hostActivity;
                activity.setTitleText(getString(R.string.place_search_list_screen_tv_rides));
                activity.setDoneButtonVisibility(hasAnyStops() || isFlightNumberRequired() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * First writes the place into the edited stop, the drop field or the pickup field, and returns
     * early in flight mode. Then it moves on: with stops, to the next empty stop or the missing
     * field; without stops, from pickup to drop, or it ends the selection.
     */
    private void onLocationSelected(SearchResult searchResult) {
        Utils.hideSoftKeyboard(hostActivity, searchInput);
        if (editingStop != null) {
            // This order is the server id when positive, else the list size plus one. With 2 stops
            // and server id 0, the edited stop gets 3, whatever its position in the list.
            int order = searchResult.getServerId() > 0 ? searchResult.getServerId() : stops.size() + 1;
            editingStop.setLatLng(searchResult.getLatLng());
            editingStop.setDropAddress(searchResult.getAddress());
            editingStop.setStopIndex(order);
            multipleStopsAdapter.notifyDataSetChanged();
        } else {
            if (searchMode == PlaceSearchMode.DROP.getOrdinal()) {
                dropResult = searchResult;
                dropInput.setText(searchResult.getDisplayName(hostActivity));
            } else if (searchMode == PlaceSearchMode.PICKUP.getOrdinal()) {
                pickupResult = searchResult;
                pickupInput.setText(searchResult.getDisplayName(hostActivity));
            } else if (searchMode == PlaceSearchMode.FLIGHT_NUMBER.getOrdinal()) {
                return;
            }
        }
        // Example with stops: stop 1 is just filled and stop 2 is empty, so stop 2 becomes the
        // edited stop. If every stop is filled and no drop is chosen, the drop field becomes
        // active.
        if (hasAnyStops()) {
            MultiDestDatum nextEmptyStop = findEmptyStop();
            if (editingStop != null) {
                if (nextEmptyStop != null) {
                    editingStop = nextEmptyStop;
                    updateModeUi();
                } else if (dropResult == null) {
                    editingStop = null;
                    searchMode = PlaceSearchMode.DROP.getOrdinal();
                    updateModeUi();
                } else if (pickupResult == null) {
                    editingStop = null;
                    searchMode = PlaceSearchMode.PICKUP.getOrdinal();
                    updateModeUi();
                } else {
                    if (isFlightNumberRequired()) {
                        searchMode = PlaceSearchMode.FLIGHT_NUMBER.getOrdinal();
                        updateModeUi();
                    }
                }
            } else if (searchMode == PlaceSearchMode.PICKUP.getOrdinal() || searchMode == PlaceSearchMode.DROP.getOrdinal()) {
                if (nextEmptyStop != null) {
                    editingStop = nextEmptyStop;
                    updateModeUi();
                } else {
                    if ((searchMode == PlaceSearchMode.PICKUP.getOrdinal() || searchMode == PlaceSearchMode.DROP.getOrdinal())
                            && isFlightNumberRequired()) {
                        searchMode = PlaceSearchMode.FLIGHT_NUMBER.getOrdinal();
                        updateModeUi();
                    }
                }
            }
        } else {
            // Without stops, a pickup choice moves on to drop when Data holds no drop. Otherwise
            // the pickup goes to the host. A drop choice ends in confirmSelection.
            if (searchMode == PlaceSearchMode.PICKUP.getOrdinal()) {
                if (Data.autoData.getPickupLatLng() == null) {
                    searchMode = PlaceSearchMode.DROP.getOrdinal();
                    updateModeUi();
                } else {
                    if (isFlightNumberRequired()) {
                        searchMode = PlaceSearchMode.FLIGHT_NUMBER.getOrdinal();
                        updateModeUi();
                    } else {
                        saveFlightNumberToData();
                        actionsHandler.onPlaceClick(searchResult, PlaceSearchMode.PICKUP);
                    }
                }
            } else if (searchMode == PlaceSearchMode.DROP.getOrdinal()) {
                if (isFlightNumberRequired()) {
                    searchMode = PlaceSearchMode.FLIGHT_NUMBER.getOrdinal();
                    updateModeUi();
                } else {
                    confirmSelection();
                }
            }
        }
    }

    /**
     * A chosen drop goes to the host alone when there is no pickup, on the final-request screen,
     * or in a single-location search. When both places are set, the pickup and drop go to the host
     * activity. A pickup alone does nothing here.
     */
    private void confirmSelection() {
        saveFlightNumberToData();

        if (dropResult != null && (pickupResult == null || screenMode == PassengerScreenMode.P_REQUEST_FINAL.getOrdinal() || singleLocationOnly)) {
            actionsHandler.onPlaceClick(dropResult, PlaceSearchMode.DROP);
        } else if (pickupResult != null && dropResult != null) {
            if (hostActivity instanceof HomeActivity) {
                ((HomeActivity) hostActivity).onPickupDropSelected(pickupResult, dropResult);
            } else if (hostActivity instanceof CustomerCarPoolRequestActivity) {
                ((CustomerCarPoolRequestActivity) hostActivity).onPickupDropSelected(pickupResult, dropResult);
            }
        }

    }

    /**
     * The map arrives asynchronously. Until onMapReady runs, map is null, and centerMapOnLocation
     * and the my-location button do nothing.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                if (googleMap != null) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(hostActivity, R.raw.map_style_json_new));
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    setMyLocationEnabled(googleMap, true);

                    centerMapOnLocation();
                    TouchableMapFragment f = (TouchableMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap);
                    new MapStateListener(googleMap, f, hostActivity) {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onMoveStart() {
                            // When a drag starts, the search text is cleared and the pin hint is
                            // shown, which resets the resolved address for the new position.
                            searchInput.setText("");
                            showTypeHintText();
                        }

                        @Override
                        public void onActive() {
                            addressResolved = false;
                        }

                        @Override
                        public void onCameraChanged(CameraPosition cameraPosition) {

                        }

                        @Override
                        public void onMoveEnd() {

                        }

                        @Override
                        public void onUserGesture() {

                        }
                    };
                }
            }
        });
    }

    /**
     * Acts only when fine location permission is granted. The map's own my-location button is
     * turned off; the fragment's myLocationButton handles recentring instead.
     */
    private void setMyLocationEnabled(GoogleMap googleMap, boolean enabled) {
        if (googleMap != null) {
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(enabled);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            }
        }
    }

    /**
     * Puts the drop adapter on the shared list, sets the logo from its row count, and leaves any
     * stop editing for drop mode. It returns false so the field still handles the touch.
     */
    private boolean onDropTouch(View v, MotionEvent event) {
        pickupSearchAdapter.setSearchEnabled(false);
        dropSearchAdapter.setSearchEnabled(true);
        if (mainResultsList.getAdapter() != dropSearchAdapter) {
            mainResultsList.setAdapter(dropSearchAdapter);
            poweredByGoogleImage.setVisibility(dropSearchAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
        if (editingStop != null || searchMode != PlaceSearchMode.DROP.getOrdinal()) {
            editingStop = null;
            searchMode = PlaceSearchMode.DROP.getOrdinal();
            updateModeUi();
        }
        return false;
    }

    private boolean onPickupTouch(View v, MotionEvent event) {
        selectPickupMode();
        return false;
    }

    /**
     * The pickup counterpart of onDropTouch. It is also used by the clear button, which has no
     * touch event.
     */
    private void selectPickupMode() {
        pickupSearchAdapter.setSearchEnabled(true);
        dropSearchAdapter.setSearchEnabled(false);
        if (mainResultsList.getAdapter() != pickupSearchAdapter) {
            mainResultsList.setAdapter(pickupSearchAdapter);
            poweredByGoogleImage.setVisibility(pickupSearchAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
        if (editingStop != null || searchMode != PlaceSearchMode.PICKUP.getOrdinal()) {
            editingStop = null;
            searchMode = PlaceSearchMode.PICKUP.getOrdinal();
            updateModeUi();
        }
    }

    /**
     * Centring order: AddPlaceActivity's selected address; then the edited stop, unless it is
     * blank at (0,0); then, in pickup mode, the chosen pickup or search point; in drop mode, the
     * chosen drop or Data's drop; otherwise getDefaultLocation. Every case uses zoom 14.
     */
    private void centerMapOnLocation() {
        if (getView() == null || map == null) {
            return;
        }
        LatLng target;
        if (hostActivity instanceof AddPlaceActivity
                && ((AddPlaceActivity) hostActivity).hasSelectedAddress()
                && ((AddPlaceActivity) hostActivity).getSelectedAddress() != null) {
            target = ((AddPlaceActivity) hostActivity).getSelectedAddress().getLatLng();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14f));
            return;
        }
        target = getDefaultLocation();
        if (editingStop != null && MapUtils.distanceMeters(new LatLng(0.0, 0.0), editingStop.getLatLng()) > 10) {
            target = editingStop.getLatLng();
        } else if (searchMode == PlaceSearchMode.PICKUP.getOrdinal()) {
            if (pickupResult != null) {
                target = pickupResult.getLatLng();
            } else if (Data.autoData != null && Data.autoData.getSearchLatLng() != null) {
                target = Data.autoData.getSearchLatLng();
            }
        } else if (searchMode == PlaceSearchMode.DROP.getOrdinal()) {
            if (dropResult != null) {
                target = dropResult.getLatLng();
            } else if (Data.autoData != null && Data.autoData.getPickupLatLng() != null) {
                target = Data.autoData.getPickupLatLng();
            }
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14f));
    }

    /**
     * A marker tap asks for the centre's address only while the map screen is open, the camera has
     * not settled and the map exists. It then marks the camera settled, which stops repeat
     * requests.
     */
    private void onLocationMarkerClick(View v) {
        if (searchOpen && !cameraSettled && map != null) {
            LatLng centerLatLng = map.getCameraPosition().target;
            reverseGeocodeCenter(centerLatLng);
        }
        hideTypeHintText();
    }

    private void handleAddressSelected(SearchResult searchResult) {
        onLocationSelected(searchResult);
    }

    /**
     * With a resolved address, the two address lines are joined again with a comma, turned into a
     * SearchResult at the pin coordinates, and selected 150 ms after closing the search overlay or
     * map. Without one, the same geocode as a marker tap starts and a wait message is shown.
     */
    private void onNextClick(View view) {
        if (addressResolved) {
            Utils.hideSoftKeyboard(hostActivity, searchInput);

            String preAddressHint = preAddressInput.getText().toString().trim();
            if (!TextUtils.isEmpty(preAddressHint)) {
                preAddressHint = preAddressHint.concat(", ");
            }
            preAddressHint = preAddressHint.concat(fullAddressText.getText().toString());
            // "Unnamed" is rejected only when it is the whole joined text and the first line is
            // empty.
            if (preAddressHint.equalsIgnoreCase("Unnamed")) {
                Utils.showToast(hostActivity, getString(R.string.place_search_list_screen_alert_unable_to_fetch_address));
                return;
            }

            SearchResult searchResult = new SearchResult("", preAddressHint, "",
                    pinLatitude, pinLongitude, 0, 1, 0);
            handleBackPressed();
            nextButton.postDelayed(() -> handleAddressSelected(searchResult), 150);
        } else {
            if (searchOpen && !cameraSettled && map != null) {
                LatLng centerLatLng = map.getCameraPosition().target;
                reverseGeocodeCenter(centerLatLng);
            }
            hideTypeHintText();
            Utils.showToast(hostActivity, hostActivity.getString(R.string.progress_wheel_please_wait));
        }
    }

    /**
     * Records the pin coordinates before sending the request, so onNextClick uses them even while
     * the reply is pending. Any earlier request is cancelled first.
     */
    private void reverseGeocodeCenter(LatLng latLng) {
        try {
            // Reuse the last resolved address when the pin has moved less than 100 m
            if (addressLatLng != null && MapUtils.distanceMeters(latLng, addressLatLng) <= 100 && (geocodeResponse != null || address != null)) {
                setAddressToUI(addressLatLng, geocodeResponse, address);
            } else {
                addressProgress.setVisibility(View.VISIBLE);
                this.pinLatitude = latLng.latitude;
                this.pinLongitude = latLng.longitude;
                if (addressJob != null) {
                    addressJob.cancel(new CancellationException());
                }
                addressJob = GoogleJungleCaching.INSTANCE.hitGeocode(latLng, (address, geocodeResponse) -> onAddressResolved(latLng, address, geocodeResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the geocode response and the text string from the geocode callback on to
     * setAddressToUI, together with the position that was asked about.
     */
    private void onAddressResolved(LatLng latLng, GoogleGeocodeResponse address, String geocodeResponse) {
        setAddressToUI(latLng, address, geocodeResponse);
    }

    /**
     * A geocode response takes priority over the plain string. When neither yields a formatted
     * address, a toast appears and the text is cleared. On success, the position, response and
     * string are cached for the 100 m reuse and the address counts as resolved. The progress wheel
     * is hidden either way.
     */
    private void setAddressToUI(LatLng latLng, GoogleGeocodeResponse latAddress, String parsedAddress) {
        Log.i(TAG, "setAddressToUI address=" + latAddress);
        GAPIAddress address = null;
        if (latAddress != null) {
            address = MapUtils.buildAddressFromGeocode(latAddress);
        } else if (parsedAddress != null) {
            address = new GAPIAddress(parsedAddress);
        }
        if (address == null || TextUtils.isEmpty(address.formattedAddress)) {
            Utils.showToast(hostActivity, hostActivity.getString(R.string.place_search_list_screen_alert_unable_to_fetch_address));
            setSearchText("", false);
        } else {
            setSearchText(address.formattedAddress, false);
            this.addressLatLng = latLng;
            this.geocodeResponse = latAddress;
            this.address = parsedAddress;
            addressResolved = true;
        }
        addressProgress.setVisibility(View.GONE);
    }

    /**
     * Splits at the first comma. For example, "Tower 3, Park Road, City" gives the line "Tower 3"
     * and the rest " Park Road, City". A comma at index 0 or no comma keeps the whole text in the
     * second line.
     */
    private void setAddressLines(String addressText) {
        int idx = addressText.indexOf(",");
        if (idx > 0) {
            preAddressInput.setText(addressText.substring(0, idx));
            fullAddressText.setText(addressText.substring(idx + 1));
        } else {
            preAddressInput.setText("");
            fullAddressText.setText(addressText);
        }
        finalAddressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In hint mode only the hint changes. In text mode the adapter's TextWatcher is removed while
     * the text is set, so setting the address by code starts no suggestion search and no
     * onTextChange; the cursor is put at the end.
     */
    private void setSearchText(String text, boolean hint) {
        if (searchAdapter != null) {
            if (hint) {
                searchInput.setHint(text);
                if (pickupGroup.getVisibility() == View.VISIBLE) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
            } else {
                searchInput.removeTextChangedListener(searchAdapter.getTextWatcher());
                searchInput.setText(text);
                searchInput.setSelection(text.length());
                if (pickupGroup.getVisibility() == View.VISIBLE) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
                searchInput.addTextChangedListener(searchAdapter.getTextWatcher());
            }
        }
        if (hint || TextUtils.isEmpty(text)) {
            preAddressInput.setText("");
            fullAddressText.setText("");
            finalAddressLayout.setVisibility(View.GONE);
        } else {
            setAddressLines(text);
        }
    }

    /**
     * Switches to pickup mode and, when the pickup field has text, clears both the field and the
     * chosen pickup.
     */
    private void onClearSearchClick(View view) {
        selectPickupMode();
        if (pickupInput.getText().toString().length() > 0) {
            pickupResult = null;
            pickupInput.setText("");
            showTypeHintText();
        }
    }

    /**
     * Moves the camera to the global position over 500 ms only when it is more than 100 m from the
     * current centre. The address is then treated as unresolved.
     */
    private void onMyLocationButtonClick(View view) {
        if (map != null) {
            LatLng myLatLng = new LatLng(Data.latitude, Data.longitude);
            if (MapUtils.distanceMeters(myLatLng, map.getCameraPosition().target) > 100) {
                map.animateCamera(CameraUpdateFactory.newLatLng(myLatLng), 500, null);
                searchInput.setText("");
                showTypeHintText();
            }
        }
    }

    /**
     * Places the drop field 14 dp below the top of the layout and pins its icon's top and bottom
     * to the field, which centres the icon on the field.
     */
    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(pickupDropLayout);
        constraintSet.connect(dropInput.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, Utils.dpToPx(hostActivity, 14f));
        constraintSet.connect(dropIcon.getId(), ConstraintSet.TOP, dropInput.getId(), ConstraintSet.TOP);
        constraintSet.connect(dropIcon.getId(), ConstraintSet.BOTTOM, dropInput.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(pickupDropLayout);
    }

    /**
     * Returns true when the back press was handled. An open search overlay is closed by clearing
     * its text, then an open map returns to the list; otherwise false lets the host handle it.
     */
    public boolean handleBackPressed() {
        Utils.hideSoftKeyboard(hostActivity, searchInput);
        if (searchScrollView.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
            return true;
        } else if (searchOpen) {
            searchOpen = false;
            toggleSearchMode();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs a search point in Data; an empty stored address leaves the field as loadSavedStops
     * cleared it.
     */
    public void fillPickupFromData() {
        if (Data.autoData.getSearchLatLng() == null) {
            return;
        }

        String address = Data.autoData.getPickupAddress();
        if (!TextUtils.isEmpty(address)) {
            pickupInput.setText(address);
        }
    }

    /**
     * The drop field shows getServiceMessage only when Data holds a drop position
     * (getPickupLatLng).
     */
    public void fillDropFromData() {
        if (Data.autoData.getPickupLatLng() == null) {
            return;
        }

        if (!TextUtils.isEmpty(Data.autoData.getServiceMessage())) {
            dropInput.setText(Data.autoData.getServiceMessage());
        }
    }

    @Override
    public void onPlaceSelected(SearchResult searchResult) {
        onLocationSelected(searchResult);
    }

    @Override
    public void onPlaceRemoved(SearchResult searchResult) {
    }

    @Override
    public void onAddAddressClicked(SearchResult searchResult) {
        openAddPlaceScreen(searchResult);
    }

    @Override
    public void onSetLocationOnMapClicked() {
        searchOpen = true;
        toggleSearchMode();
    }

    @Override
    public void onAddWorkClicked() {
        openAddPlaceForResult(300, Prefs.with(hostActivity).getString("Work", ""));
    }

    /**
     * Needs a pickup, either chosen here or Data's search point; without one, a toast asks for it.
     * In HomeActivity, a chosen pickup goes to onPickupDropSelected with no drop, otherwise the
     * host handler gets a null drop. Other hosts do nothing.
     */
    @Override
    public void onContinueWithoutDropClicked() {
        if (pickupResult == null && Data.autoData.getSearchLatLng() == null) {
            Utils.showToast(hostActivity, getString(R.string.place_search_list_screen_alert_please_select_pickup_first));
            pickupInput.performClick();
            return;
        }
        if (hostActivity instanceof HomeActivity) {
            if (pickupResult != null) {
                ((HomeActivity) hostActivity).onPickupDropSelected(pickupResult, null);
            } else {
                actionsHandler.onPlaceClick(null, PlaceSearchMode.DROP);
            }
        }
    }

    /**
     * Home, work and saved places open a delete confirmation, and other place types are ignored.
     */
    @Override
    public void onSavedPlaceClicked(SearchResult searchResult) {
        if (searchResult.getType() == SearchResult.Type.HOME || searchResult.getType() == SearchResult.Type.WORK || searchResult.getType() == SearchResult.Type.SAVED) {
            confirmDeleteAddress(searchResult);
        }
    }

    @Override
    public void onHomeAddClicked() {
        openAddPlaceForResult(200, Prefs.with(hostActivity).getString("Home", ""));
    }

    @Override
    public void onAddPlaceClicked() {
        openAddPlaceForResult(400, "");
    }

    /**
     * Delete calls saveHomeOrWork with the place and its type code, and cancel does nothing. The
     * list reloads only when the request succeeds.
     */
    private void confirmDeleteAddress(SearchResult searchResult) {
        DialogPopup.showTwoButtonAlert(hostActivity, "", getString(R.string.place_search_list_screen_alert_address_delete_confirm_message), getString(R.string.dialog_delete), getString(R.string.dialog_cancel), confirmDelete(searchResult), PlaceSearchListFragment::onDeleteCancel, false, false);
    }

    private View.OnClickListener confirmDelete(SearchResult searchResult) {
        return view -> saveHomeOrWork(searchResult, true, 0, true, searchResult.getTypeCode());
    }

    /**
     * Created on the first use and reused afterwards. Its success callback reloads the recent and
     * saved list.
     */
    private ApiAddHomeWorkAddress homeWorkApi;

    /**
     * Keeps only the filled stops. Example: stops A (filled) and B (empty), no chosen drop, no
     * drop in Data: A is removed from the destinations and becomes the drop, Data gets an empty
     * stop list, and confirmSelection sends the drop on.
     */
    public void submitStops() {
        ArrayList<MultiDestDatum> destinations = new ArrayList<>();
        for (MultiDestDatum stop : stops) {
            if (stop != null && !TextUtils.isEmpty(stop.getDropAddress())) {
                destinations.add(stop);
            }
        }

        // With no drop from any source and no filled stop, there is nothing to send, so a toast
        // asks for a drop.
        if (Data.autoData.getPickupLatLng() == null && dropResult == null && destinations.size() == 0) {
            Utils.showToast(hostActivity, getString(R.string.place_search_list_screen_alert_please_set_drop_location));
            return;
        }
        // Without a drop, the last filled stop becomes the drop
        if ((Data.autoData.getPickupLatLng() == null || dropPrefilled) && dropResult == null && destinations.size() > 0) {
            MultiDestDatum lastStop = destinations.remove(destinations.size() - 1);
            dropResult = new SearchResult("", lastStop.getDropAddress(), "", lastStop.getLatLng().latitude, lastStop.getLatLng().longitude, lastStop.getStopIndex(), 1, 0);
        }

        Data.autoData.setMultiDestinations(destinations);
        // When still no drop is chosen but Data holds one, a HomeActivity host rebuilds it from
        // Data so confirmSelection has a drop to send.
        if (dropResult == null && Data.autoData.getPickupLatLng() != null) {
            if (hostActivity instanceof HomeActivity) {
                dropResult = new SearchResult(((HomeActivity) hostActivity).getDropLocationName(), Data.autoData.getServiceMessage(), "", Data.autoData.getPickupLatLng().latitude, Data.autoData.getPickupLatLng().longitude, Data.autoData.getNearbyCount(), 1, 0);
            }
        }
        confirmSelection();
    }


    /**
     * Tries, in order: Data's destination, its search point, HomeActivity's current location, the
     * global position when both values are non-zero, and the saved position. A fixed coordinate is
     * used only when Data.autoData is null.
     */
    public static LatLng getLastKnownLatLng(Context context) {
        if (Data.autoData != null) {
            if (Data.autoData.getDestLatLng() != null) {
                return Data.autoData.getDestLatLng();
            } else if (Data.autoData.getSearchLatLng() != null) {
                return Data.autoData.getSearchLatLng();
            } else if (HomeActivity.myLocation != null) {
                return new LatLng(HomeActivity.myLocation.getLatitude(), HomeActivity.myLocation.getLongitude());
            } else if (Math.abs(Data.latitude) > 0d && Math.abs(Data.longitude) > 0d) {
                return new LatLng(Data.latitude, Data.longitude);
            } else {
                return new LatLng(LocationFetcher.getSavedLatitude(context), LocationFetcher.getSavedLongitude(context));
            }
        } else {
            return new LatLng(30.75, 76.78);
        }
    }

    /**
     * Starts with a copy of the user's stored search results and inserts each database location at
     * the front. For example, L1 then L2 gives [L2, L1, stored...]. All inserted rows are marked
     * RECENT, and they are sorted only when sorted is true.
     */
    public static ArrayList<SearchResult> buildRecentResults(Context context, List<SearchLocation> locations, boolean sorted) {
        ArrayList<SearchResult> searchResultList = new ArrayList<>(Data.userData.getSearchResults());
        if (locations != null) {
            for (int i = 0; i < locations.size(); ++i) {
                SearchResult searchResult = new SearchResult(locations.get(i).getName(), locations.get(i).getAddress(),
                        locations.get(i).getPlaceId(), locations.get(i).getLat(), locations.get(i).getLng());
                searchResult.setType(SearchResult.Type.RECENT);
                searchResultList.add(0, searchResult);
            }
        }
        if (sorted) {
            return sortByDistance(searchResultList, getLastKnownLatLng(context));
        }
        return searchResultList;
    }

    /**
     * Runs from onDestroyView, so HomeActivity's Done button does not stay visible after this view
     * is gone.
     */
    private void hideHomeButtons() {
        if (hostActivity instanceof HomeActivity) {
            ((HomeActivity) hostActivity).setDoneButtonVisibility(View.GONE);
        }
    }

    private void saveHomeOrWork(SearchResult searchResult, boolean addAddress,
                                int requestCode, boolean showAddPlace, int laterClicked) {
        // The callback only reloads the list on success; retry, failure and no-retry events do
        // nothing here.
        if (homeWorkApi == null) {
            homeWorkApi = new ApiAddHomeWorkAddress(hostActivity, new ApiAddHomeWorkAddress.Callback() {
                @Override
                public void onSuccess(SearchResult newleyAddedAddress, String place, boolean showAddPlace, String address) {
                    loadRecentLocations();
                }

                @Override
                public void onRetry(View view) {
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onNoRetry(View view) {
                }
            });
        }
        homeWorkApi.addHomeAndWorkAddress(searchResult, addAddress, requestCode, showAddPlace, laterClicked);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending geocode, so its reply does not reach views that are already destroyed.
        super.onDestroy();
        if (addressJob != null) {
            addressJob.cancel(new CancellationException());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideHomeButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the permission again on every resume, so a permission granted while the fragment
        // was paused takes effect. Does nothing while the map is still null.
        setMyLocationEnabled(map, true);
    }


    /**
     * Each mode carries its own code from 1 to 4, which differs from Java's built-in ordinal().
     * The arguments and searchMode store these codes, compared through getOrdinal.
     */
    public enum PlaceSearchMode {
        PICKUP(1),
        DROP(2),
        PICKUP_AND_DROP(3),
        FLIGHT_NUMBER(4);

        private int ordinal;

        PlaceSearchMode(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }
    }


}
