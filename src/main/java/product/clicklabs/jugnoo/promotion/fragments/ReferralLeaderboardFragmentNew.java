/*
 * Shows a campaign leaderboard from a LeaderboardResponse handed in through the fragment arguments
 * by newInstance. onCreateView reads the response back, binds the views, and then calls
 * extractSelfEntry, which writes the user's own entry (self == 1) into a separate card and sets
 * hasSelfEntry. showLeaderboardOrEmpty then either builds a fresh adapter over the other entries
 * or shows the no-data layout. Tapping the self card asks the host, when it is a
 * PartnerTypesActivity or PartTimePartnerActivity, to fetch the leaderboard item.
 */
package product.clicklabs.jugnoo.promotion.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.LeaderboardCampaignResponse;
import product.clicklabs.jugnoo.promotion.PartnerTypesActivity;
import product.clicklabs.jugnoo.promotion.adapters.LeaderboardItemsAdapterNew;
import product.clicklabs.jugnoo.promotion.parttimepartner.PartTimePartnerActivity;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ReferralLeaderboardFragmentNew extends Fragment {

    private RecyclerView recyclerView;
    private LeaderboardItemsAdapterNew adapter;
    LeaderboardResponse response;
    private LinearLayout rootLayout;
    private LinearLayout noDataLayout;
    private View rootView;
    TextView selfRank, selfName, selfDownloads;
    /**
     * Starts false and is set only by extractSelfEntry. It becomes true when any entry has self ==
     * 1 and goes back to false only when the response is null or its list is empty.
     */
    Boolean hasSelfEntry = false;
    private ImageView backButton;
    private CardView selfCard;

    public ReferralLeaderboardFragmentNew() {
    }

    /**
     * The key written here must match the one read in onCreateView. The response travels as a
     * Serializable, so a later change to the passed object is not seen by the fragment.
     */
    public static ReferralLeaderboardFragmentNew newInstance(LeaderboardResponse leaderboardResponse) {
        ReferralLeaderboardFragmentNew fragment = new ReferralLeaderboardFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable("leaderBoardCompaignData", leaderboardResponse);
        fragment.setArguments(args);
        return fragment;
    }

    private void showLeaderboardOrEmpty() {
        // && binds tighter than ||, so this reads as (response present with a non-empty list) or
        // hasSelfEntry. With the flow in onCreateView, hasSelfEntry is true only when the list is
        // non-empty.
        if (response != null && response.getLeaderboard().size() != 0 || hasSelfEntry) {
            ArrayList<LeaderboardCampaignResponse> list = new ArrayList<>();
            for (LeaderboardCampaignResponse item : response.getLeaderboard()) {
                // Rows keep the response's order. If the only entry is the user's own, no rows are
                // shown but the recycler and self card stay visible.
                if (item.getSelf() != 1) {
                    list.add(item);
                }
            }

            recyclerView.setVisibility(View.VISIBLE);
            selfCard.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // A new adapter is built on each call from a copy of the response's own list,
            // with the self entry left out.
            adapter = new LeaderboardItemsAdapterNew(list, requireActivity(),
                    R.layout.list_item_lb_entry, new LeaderboardItemsAdapterNew.Callback() {
            });
            recyclerView.setAdapter(adapter);

        } else {

            ArrayList<LeaderboardCampaignResponse> list = new ArrayList<>();
            // The no-data layout replaces both the rows and the self card.
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            selfCard.setVisibility(View.GONE);
        }
    }

    // Moves the current user's entry out of the list into the self card
    private void extractSelfEntry() {

        // Scans the whole list without stopping at a match. If several entries have self == 1, the
        // card ends with the last one's values.
        if (response != null && response.getLeaderboard().size() != 0) {
            for (int i = 0; i < response.getLeaderboard().size(); i++) {
                if (response.getLeaderboard().get(i).getSelf() == 1) {
                    hasSelfEntry = true;

                    selfName.setText(response.getLeaderboard().get(i).getUserName());
                    // The total score is shown in the downloads field.
                    selfDownloads.setText(String.valueOf(response.getLeaderboard().get(i).getTotalScore()));

                    // Only -1 is shown as "-". Any other rank, including other negative values, is
                    // printed as a number, so rank 7 shows "7".
                    if (response.getLeaderboard().get(i).getRank() == -1) {
                        selfRank.setText("-");
                    } else {
                        selfRank.setText(String.valueOf(response.getLeaderboard().get(i).getRank()));
                    }

                    // The entry stays in the response's own list; showLeaderboardOrEmpty leaves it
                    // out of the rows, so it appears only in the self card.
                }
            }
        } else {
            hasSelfEntry = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_referral_leaderboard_new, container, false);

        // With no arguments the response stays null, so showLeaderboardOrEmpty takes the no-data
        // branch.
        if (getArguments() != null) {
            if (getArguments().containsKey("leaderBoardCompaignData")) {
                response = (LeaderboardResponse) getArguments().getSerializable("leaderBoardCompaignData");
            } else {
                response = null;
            }
        }

        rootLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutRoot);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutNoData);

        try {
            if (rootLayout != null) {
                // Same scaling as the other referral screens; a failure is printed and the layout
                // stays as inflated.
                new ASSL(requireActivity(), rootLayout, 1134, 720, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = (ImageView) rootView.findViewById(R.id.imageViewBack);
        selfRank = (TextView) rootView.findViewById(R.id.textViewSelfRank);
        selfName = (TextView) rootView.findViewById(R.id.textViewSelfName);
        selfDownloads = (TextView) rootView.findViewById(R.id.textViewNoOfSelfDownloads);
        selfCard = (CardView) rootView.findViewById(R.id.cvSelf);
        ((TextView) rootView.findViewById(R.id.textViewRank)).setTypeface(Fonts.headerTypeface(requireActivity()));
        ((TextView) rootView.findViewById(R.id.textViewName)).setTypeface(Fonts.headerTypeface(requireActivity()));
        ((TextView) rootView.findViewById(R.id.textViewNoOfDownloads)).setTypeface(Fonts.headerTypeface(requireActivity()));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewLb);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);

        // The self entry is read first, so the visibility choice and the adapter both see
        // hasSelfEntry.
        extractSelfEntry();
        showLeaderboardOrEmpty();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // The fragment's context is checked against the two known hosts. Under any other host the
        // tap does nothing.
        selfCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(requireContext() instanceof PartnerTypesActivity) {
                    ((PartnerTypesActivity) requireContext()).fetchLeaderboardItem();
                }else if(requireContext() instanceof PartTimePartnerActivity)
                    ((PartTimePartnerActivity) requireContext()).fetchLeaderboardItem();
            }
        });
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views registered with ASSL in onCreateView.
        ASSL.releaseViews(rootLayout);
        System.gc();
    }


}
