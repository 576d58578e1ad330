/*
 * Shows the user's saved addresses and recent search locations as two lists, and hides each list
 * with its label while it is empty. On creation it starts a server fetch behind a progress wheel.
 * When the fetch finishes, refreshSavedList rebuilds the saved list from HomeUtil and then loads
 * recent locations from the local database, whose callback rebuilds the recent list. Deleting a
 * saved address goes through a confirmation dialog and ApiAddHomeWorkAddress, whose success
 * triggers the same refresh, and tapping any entry opens AddPlaceActivity. onResume repeats the
 * refresh, so both lists reload each time the screen comes back.
 */
package product.clicklabs.jugnoo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.AddPlaceActivity;
import product.clicklabs.jugnoo.adapters.SavedPlacesAdapter;
import product.clicklabs.jugnoo.apis.ApiAddHomeWorkAddress;
import product.clicklabs.jugnoo.apis.ApiFetchUserAddress;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.room.DBObject;
import product.clicklabs.jugnoo.room.apis.DBCoroutine;
import product.clicklabs.jugnoo.room.database.SearchLocationDB;
import product.clicklabs.jugnoo.room.model.SearchLocation;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.white.R;

public class AddressBookFragment extends Fragment {

    private final String logTag = AddressBookFragment.class.getSimpleName();

    private View rootView;
    private RelativeLayout rootLayout;
    private FragmentActivity activity;
    private ProgressWheel progressWheel;
    private Button addNewAddressButton;
    private TextView savedAddressesLabel;
    private CardView savedAddressesCard;
    private NonScrollListView savedListView;
    private SavedPlacesAdapter savedAdapter;

    private TextView recentAddressesLabel;
    private CardView recentAddressesCard;
    private NonScrollListView recentListView;
    private SavedPlacesAdapter recentAdapter;

    /**
     * Backing list for the recent section. onCreateView creates it and setSearchLocations refills
     * it in place, so it must exist before any database callback or recent refresh runs.
     */
    private ArrayList<SearchLocation> searchLocations;

    private HomeUtil homeUtil = new HomeUtil();
    private ScrollView scrollView;
    /**
     * Created lazily by getFetchAddressApi and then reused, so every fetch reports to the same
     * callback.
     */
    private ApiFetchUserAddress fetchAddressApi;
    /**
     * Created on the first updateAddress call and reused for later saves and deletes.
     */
    private ApiAddHomeWorkAddress addHomeWorkApi;

    /**
     * Asks before deleting a saved address. Only the Delete button acts: it calls updateAddress
     * with isDeleted true, position 0, showMessage true and the entry's own type code.
     */
    private void showDeleteConfirmation(SearchResult searchResult) {

        DialogPopup.showTwoButtonAlert(
                activity, "",
                getString(R.string.address_book_screen_alert_address_delete_confirm_message),
                getString(R.string.dialog_delete), getString(R.string.dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateAddress(searchResult, true, 0, true, searchResult.getTypeCode());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                },
                false, false);
    }


    /**
     * Reads recent search locations asynchronously through DBCoroutine and hands them to
     * setSearchLocations. When no database is available, it redraws the recent list from whatever
     * searchLocations already holds.
     */
    private void loadSavedLocations() {
        SearchLocationDB db = DBObject.INSTANCE.getDatabase();
        if (db != null) {
            DBCoroutine.INSTANCE.getSearchLocations(
                    db, this::setSearchLocations);
        } else {
            refreshRecentList();
        }
    }

    /**
     * Builds the fetch helper once. Only its onFinish callback does work: it hides the progress
     * wheel and rebuilds the saved list, which in turn reloads the recent list.
     */
    private ApiFetchUserAddress getFetchAddressApi() {
        if (fetchAddressApi == null) {
            fetchAddressApi = new ApiFetchUserAddress(
                    activity, new ApiFetchUserAddress.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onPositiveClick(View view) {

                }

                @Override
                public void onNegativeClick(View view) {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onFinish() {
                    progressWheel.setVisibility(View.GONE);
                    refreshSavedList();
                }
            });
        }
        return fetchAddressApi;
    }

    /**
     * Replaces the recent entries with the database result and then redraws. The list object is
     * kept and refilled rather than swapped, because refreshRecentList reads this field.
     */
    private void setSearchLocations(List<SearchLocation> searchLocations) {
        if (!this.searchLocations.isEmpty()) {
            this.searchLocations.clear();
        }
        this.searchLocations.addAll(searchLocations);
        refreshRecentList();
    }

    /**
     * The entry's type code serves as both the request_code extra and the activity request code,
     * and the entry itself travels as Gson JSON in the address extra.
     */
    private void openAddPlaceScreen(SearchResult result) {
        Intent addPlaceIntent = new Intent(
                activity, AddPlaceActivity.class);
        addPlaceIntent.putExtra("request_code", result.getTypeCode());
        addPlaceIntent.putExtra("address",
                new Gson().toJson(result, SearchResult.class));
        startActivityForResult(addPlaceIntent, result.getTypeCode());
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Turns the stored locations into display results through
     * PlaceSearchListFragment.buildRecentResults. The first call creates the adapter and binds it
     * to the list view; later calls only swap its data.
     */
    private void refreshRecentList() {
        try {
            ArrayList<SearchResult> searchResults = PlaceSearchListFragment.buildRecentResults(
                    activity, this.searchLocations, true);

            if (recentAdapter == null) {
                recentAdapter = new SavedPlacesAdapter(
                        activity, searchResults, new SavedPlacesAdapter.Callback() {
                    @Override
                    public void onDeleteClicked(SearchResult searchResult) {

                    }

                    @Override
                    public void onResultSelected(SearchResult searchResult) {
                        openAddPlaceScreen(searchResult);
                    }
                }, false, false);

                recentListView.setAdapter(recentAdapter);
            } else {
                recentAdapter.setResults(searchResults);
            }
            // Exactly one entry selects the singular label and any larger count selects the
            // plural, so 3 entries give the plural string. With zero entries, both the label and
            // the card are hidden.
            if (recentAdapter.getCount() > 0) {
                recentAddressesLabel.setVisibility(View.VISIBLE);
                recentAddressesCard.setVisibility(View.VISIBLE);

                recentAddressesLabel.setText(
                        recentAdapter.getCount() == 1 ? R.string.address_book_screen_tv_recent_location :
                                R.string.address_book_screen_tv_recent_locations);
            } else {
                recentAddressesLabel.setVisibility(View.GONE);
                recentAddressesCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads saved places from HomeUtil into the existing adapter and shows or hides the section by
     * the same count rule as the recent list. It then chains into loadSavedLocations, so both
     * sections update together.
     */
    private void refreshSavedList() {
        try {
            savedAdapter.setResults(HomeUtil.getSavedPlaces(
                    activity));
            if (savedAdapter.getCount() == 0) {
                savedAddressesLabel.setVisibility(View.GONE);
                savedAddressesCard.setVisibility(View.GONE);

            } else {
                savedAddressesLabel.setVisibility(View.VISIBLE);
                savedAddressesCard.setVisibility(View.VISIBLE);

                savedAddressesLabel.setText(
                        savedAdapter.getCount() == 1 ? R.string.address_book_screen_tv_saved_location :
                                R.string.address_book_screen_tv_saved_locations);
            }

            // The recent list reloads after every saved-list refresh: after the fetch finishes,
            // after a successful address update and on each resume.
            loadSavedLocations();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves or deletes an address through ApiAddHomeWorkAddress and passes the arguments through
     * unchanged. Only a success response acts, by refreshing both lists.
     */
    public void updateAddress(SearchResult searchResult, boolean isDeleted, int pos, boolean showMessage, int typeCode) {

        if (addHomeWorkApi == null) {
            addHomeWorkApi = new ApiAddHomeWorkAddress(
                    activity, new ApiAddHomeWorkAddress.Callback() {
                @Override
                public void onRetry(View view) {

                }

                @Override
                public void onNoRetry(View view) {

                }

                @Override
                public void onSuccess(SearchResult result, String message, boolean flag, String value) {
                    refreshSavedList();
                }

                @Override
                public void onFailure() {

                }
            });
        }
        addHomeWorkApi.addHomeAndWorkAddress(searchResult, isDeleted, pos, showMessage, typeCode);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_address_book, container, false);
        activity = getActivity();

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutRoot);

        // ASSL is applied only when the root layout is found, and any exception it throws is
        // logged so view creation continues.
        if (rootLayout != null) {
            try {
                new ASSL(activity, rootLayout,
                        1134, 720, Boolean.FALSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        progressWheel = rootView.findViewById(R.id.progressRecentAddresses);


        savedAddressesLabel = rootView.findViewById(R.id.textViewSavedAddresses);
        savedAddressesLabel.setTypeface(Fonts.getTypeface(activity));

        savedAddressesCard = rootView.findViewById(R.id.cardViewAddresses);

        addNewAddressButton = rootView.findViewById(R.id.bAddNewAddress);
        // The scroll view id comes from the com.razorpay R class rather than the app's own R.
        scrollView = rootView.findViewById(com.razorpay.R.id.scrollView);
        savedListView = rootView.findViewById(R.id.listViewSavedLocations);
        try {
            // The saved adapter gets both delete and select callbacks. Its third-from-last
            // argument is true here but false for the recent adapter.
            savedAdapter = new SavedPlacesAdapter(
                    activity, HomeUtil.getSavedPlaces(
                            activity), new SavedPlacesAdapter.Callback() {
                @Override
                public void onDeleteClicked(SearchResult searchResult) {
                    showDeleteConfirmation(searchResult);
                }

                @Override
                public void onResultSelected(SearchResult searchResult) {
                    openAddPlaceScreen(searchResult);
                }
            }, true, false);
            savedListView.setAdapter(savedAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created after the saved adapter and before the fetch starts, so the list exists by the
        // time any refresh reaches setSearchLocations.
        searchLocations = new ArrayList<>();

        recentAddressesLabel = rootView.findViewById(R.id.textViewRecentAddresses);
        recentAddressesLabel.setTypeface(Fonts.getTypeface(activity));

        recentAddressesCard = rootView.findViewById(R.id.cardViewRecentAddresses);
        recentListView = rootView.findViewById(R.id.listViewRecentAddresses);

        // The recent section starts hidden until refreshRecentList finds at least one entry.
        recentAddressesLabel.setVisibility(View.GONE);
        recentAddressesCard.setVisibility(View.GONE);
        addNewAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addPlaceIntent = new Intent(
                        activity, AddPlaceActivity.class);
                // The add button uses the fixed request code 400 and an empty address.
                // openAddPlaceScreen instead passes an existing entry's type code and its JSON.
                addPlaceIntent.putExtra("request_code", 400);
                addPlaceIntent.putExtra("address", "");
                startActivityForResult(addPlaceIntent, 400);
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
        // The wheel stays visible until the fetch callback's onFinish hides it.
        progressWheel.setVisibility(View.VISIBLE);
        getFetchAddressApi().fetchAddresses(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds both lists every time the fragment resumes, so returning from AddPlaceActivity
        // shows the stored data as it is now, and then scrolls back to the top.
        refreshSavedList();
        scrollView.scrollTo(0,0);

    }
}
