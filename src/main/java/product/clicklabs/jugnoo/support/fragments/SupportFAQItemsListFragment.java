/*
 * Shows the child entries of one support panel item as a list and, when one is tapped, passes it
 * with the ride or order details to TransactionUtils to open the matching action. newInstance
 * packs every value into the fragment's arguments, with the item turned into JSON by Gson.
 * onCreateView unpacks them, builds the list and sets the host's title, and onHiddenChanged sets
 * the title again whenever the fragment is shown. The type of the host activity decides both how
 * the title is set and which container receives the next screen.
 */
package product.clicklabs.jugnoo.support.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mimevo.home.FreshActivity;

import java.util.ArrayList;

import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.support.adapters.SupportFAQItemsAdapter;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.LinearLayoutManagerForResizableRecyclerView;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class SupportFAQItemsListFragment extends Fragment {
    private View rootView;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private SupportFAQItemsAdapter adapter;
    private View shadowView;
    private CardView cvRoot;

    /**
     * Set in onCreateView and null before it; the instanceof checks on it choose the title and
     * container handling for the three host types.
     */
    private FragmentActivity hostActivity;

    private int engagementId;
    private String rideDate;
    private ShowPanelResponse.Item item;
    private String phoneNo;
    private int orderId;
    private String orderDate;
    private String supportNumber;
    private int productType;

    public SupportFAQItemsListFragment() {
    }

    /**
     * The item goes in as a JSON string, and readArguments must read it back under the same keys.
     * An int that was never put in reads back as 0.
     */
    public static SupportFAQItemsListFragment newInstance(int engagementId, String rideDate,
                                                          ShowPanelResponse.Item item, String phoneNo,
                                                          int orderId, String orderDate, String supportNumber, int productType) {
        SupportFAQItemsListFragment fragment = new SupportFAQItemsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("engagement_id", engagementId);
        bundle.putString("ride_date", rideDate);
        // A null item is written as JSON null and parsed back to null, which the list setup below
        // handles as an empty list.
        bundle.putString("item", new Gson().toJson(item, ShowPanelResponse.Item.class));
        bundle.putString("phone_no", phoneNo);
        bundle.putInt("order_id", orderId);
        bundle.putString("order_date", orderDate);
        bundle.putString("support_number", supportNumber);
        bundle.putInt("product_type", productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Depends on the fragment having been built by newInstance, because the public no-argument
     * constructor sets no arguments and getArguments() would then return null.
     */
    private void readArguments() {
        engagementId = getArguments().getInt("engagement_id");
        rideDate = getArguments().getString("ride_date");
        item = new Gson().fromJson(getArguments().getString("item"), ShowPanelResponse.Item.class);
        phoneNo = getArguments().getString("phone_no");
        orderId = getArguments().getInt("order_id");
        orderDate = getArguments().getString("order_date");
        supportNumber = getArguments().getString("support_number");
        productType = getArguments().getInt("product_type");
    }


    /**
     * Shows the item's text as the title in whichever host is present. Only a FreshActivity host
     * also gets its top bar set for this fragment and the shadow shown. A failure, such as a null
     * item, is caught and printed so the view is still built.
     */
    private void showInHostActivity() {
        try {
            if(hostActivity instanceof RideTransactionsActivity) {
                ((RideTransactionsActivity)hostActivity).setToolbarTitle(item.getText());
            } else if(hostActivity instanceof SupportActivity) {
                ((SupportActivity)hostActivity).setTitleText(item.getText());
            } else if(hostActivity instanceof FreshActivity) {
                ((FreshActivity)hostActivity).getTopBar().title.setText(item.getText());
                ((FreshActivity)hostActivity).setTopBarForFragment(this);
                shadowView.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_support_items_list, container, false);
        // Must run before showInHostActivity and the adapter, since both read item.
        readArguments();
        hostActivity = getActivity();
        rootLayout = (RelativeLayout)rootView.findViewById(R.id.root);
        if(rootLayout != null){
            try {
                // Scales the layout; onDestroy later calls releaseViews on the same root.
                new ASSL(hostActivity, rootLayout, 1134, 720, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cvRoot = rootView.findViewById(R.id.cvRoot);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewItems);
        recyclerView.setLayoutManager(new LinearLayoutManagerForResizableRecyclerView(hostActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);

        shadowView = rootView.findViewById(R.id.vShadow);
        // Hidden first, so only a FreshActivity host, through the call on the next line, makes it
        // visible.
        shadowView.setVisibility(View.GONE);
        showInHostActivity();


        // A null item gives an empty list. In the callback, item1 is the tapped child, while
        // item.getText() passes the parent's title along with it.
        adapter = new SupportFAQItemsAdapter(item != null ? (ArrayList) item.getItems() : new ArrayList(), hostActivity, R.layout.list_item_support_faq, new SupportFAQItemsAdapter.Callback() {
            @Override
            public void onItemClick(int position, ShowPanelResponse.Item item1) {
                ViewGroup containerLayout = null;
                if(hostActivity instanceof SupportActivity) {
                    containerLayout = ((SupportActivity)hostActivity).getContainerLayout();
                } else if(hostActivity instanceof  RideTransactionsActivity) {
                    containerLayout = ((RideTransactionsActivity)hostActivity).getContainerLayout();
                } else if(hostActivity instanceof FreshActivity) {
                    containerLayout = ((FreshActivity)hostActivity).getRootLayout();
                }
                // With any other kind of host there is no container, so the tap does nothing.
                if(containerLayout != null) {
                    TransactionUtils transactionUtils = new TransactionUtils();
                    transactionUtils.showActionItem(hostActivity, containerLayout, engagementId, rideDate, item.getText(), item1, phoneNo, orderId, orderDate, supportNumber, productType);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The card is hidden when there is nothing to list, for example an item whose child list
        // has size 0.
        if(item == null || item.getItems() == null || item.getItems().size() <= 0) {
            cvRoot.setVisibility(View.GONE);
        } else {
            cvRoot.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ASSL.releaseViews(rootLayout);
        System.gc();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the title and top bar only when the fragment becomes visible again, and does
        // nothing when it is hidden.
        if(!hidden) {
            showInHostActivity();
        }
    }


}
