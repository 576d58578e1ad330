/*
 * Shows the user's feed notifications in a vertical RecyclerView backed by a list this fragment
 * owns. ApiFeedNotifications fetches them when the view is created, on every pull-to-refresh and
 * from its error dialog's retry button, and each fetch is given the SwipeRefreshLayout. A
 * successful reply replaces the whole list, refreshes the adapter and shows the empty-state layout
 * when nothing came back.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.mimevo.commoncalls.ApiFeedNotifications;
import com.mimevo.feed.models.FeedNotificationsResponse;
import com.mimevo.feed.models.NotificationDatum;
import com.mimevo.feed.ui.adapters.FeedNotificationsAdapter;
import com.mimevo.home.FreshActivity;
import java.util.ArrayList;
import product.clicklabs.jugnoo.white.R;

/**
 * The list of food feed notifications, refreshed by a pull.
 */
public class FeedNotificationsFragment extends Fragment {

    RecyclerView rvNotifications;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout llNoNotifications;

    private Unbinder unbinder;
    /**
     * The adapter is handed this same instance, and the list is only ever changed in place with
     * clear and addAll.
     */
    private ArrayList<NotificationDatum> notifications = new ArrayList<>();
    private FeedNotificationsAdapter feedNotificationsAdapter;
    private ApiFeedNotifications apiFeedNotifications;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_notifications, container, false);
        // The Unbinder is kept so onDestroyView can release this binding.
        unbinder = ButterKnife.bind(this, rootView);
        ((FreshActivity) getActivity()).setTopBarForFragment(this);

        rvNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        feedNotificationsAdapter = new FeedNotificationsAdapter((FreshActivity) getActivity(), notifications, rvNotifications,
                new FeedNotificationsAdapter.Callback() {
                    @Override
                    public void onNotificationClick(int position, NotificationDatum datum) {
                        // A notification carries no post to open.
                    }
                });
        rvNotifications.setAdapter(feedNotificationsAdapter);

        apiFeedNotifications = new ApiFeedNotifications(getActivity(), new ApiFeedNotifications.Callback() {
            @Override
            public void onSuccess(FeedNotificationsResponse feedRestaurantsResponse) {
                // Clearing before adding replaces the list rather than appending to it, so
                // repeated refreshes do not duplicate entries. A null notifications list leaves
                // the list empty.
                notifications.clear();
                if (feedRestaurantsResponse.getNotifications() != null) {
                    notifications.addAll(feedRestaurantsResponse.getNotifications());
                }
                feedNotificationsAdapter.notifyDataSetChanged();
                // An empty result, whether from an empty list or a null one, shows
                // llNoNotifications, and any entries hide it.
                llNoNotifications.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure() {
            }

            // the error dialog's retry button (ApiFeedNotifications hands it on under this name)
            @Override
            public void onNegativeButton(View v) {
                // Retry runs the same full reload that a pull-to-refresh runs.
                apiFeedNotifications.refreshNotifications(swipeRefreshLayout);
            }

            @Override
            public void onPositiveButton(View v) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads the whole list, so what is shown always comes from the last
                // successful reply.
                apiFeedNotifications.refreshNotifications(swipeRefreshLayout);
            }
        });
        // The first load starts only after the adapter and all callbacks are in place, so even a
        // fast reply finds everything ready.
        apiFeedNotifications.refreshNotifications(swipeRefreshLayout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
