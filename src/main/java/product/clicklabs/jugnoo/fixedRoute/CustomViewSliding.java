/*
 * A RelativeLayout that inflates a route-details panel into itself and gives each text view its
 * font. It sets up a vertical list for route details and a horizontal list for a move-status
 * strip. The strip is filled with a fixed list of five ImageRoute entries. Only the two
 * constructors that take an AttributeSet call init(). The Context-only constructor leaves every
 * view field null until init() is called. The back arrow assumes the view's context is a
 * HomeActivity.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.fixedRoute.adapter.ImageMoveStatusAdapter;
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.retrofit.model.ImageRoute;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class CustomViewSliding extends RelativeLayout {
    private Context context;
    private boolean isLoaded = false;
    private TextView destinationSearchText, dropLocationText;
    private TextView initialSearchText, pickupLocationText;
    private RelativeLayout destinationSearchBar, initialSearchBar;
    private TextView routeDetailsTitle, titleText;
    private TextView pickupAddressText, dropAddressText, walkTimeText, walkTimeDestText;
    private ImageView backImage;
    private RecyclerView routeDetailsList, moveStatusList;
    private View rootView, dotsView;
    private ImageMoveStatusAdapter moveStatusAdapter;
    /**
     * Entries shown by the move-status strip; loadRoutes() rebuilds this list and hands it to a
     * new adapter.
     */
    private List<ImageRoute> routes;
    /**
     * Package-private so classes in the same package can reach the stops container directly;
     * init() makes it visible.
     */
    RelativeLayout stopsLayout;

    /**
     * Unlike the other constructors, this one does not call init(), so nothing is inflated and the
     * view fields stay null.
     */
    public CustomViewSliding(Context context) {
        super(context);
        this.context = context;
    }

    public CustomViewSliding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);

    }

    public CustomViewSliding(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * Inflating with this view as the root attaches the layout as children, which is why the
     * findViewById calls below search this view. Every field lookup depends on this step running
     * first.
     */
    public void init(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.layout_custom_view_sliding_details, this);
        destinationSearchBar = (RelativeLayout) findViewById(R.id.relativeLayoutDestinationSearchBar);
        initialSearchBar = (RelativeLayout) findViewById(R.id.relativeLayoutInitialSearchBar);

        destinationSearchText = (TextView) findViewById(R.id.textViewDestinationSearch);
        destinationSearchText.setTypeface(Fonts.searchBarFont(context));

        dropLocationText = (TextView) findViewById(R.id.textViewDropLocation);
        dropLocationText.setTypeface(Fonts.bodyFont(context));

        initialSearchText = (TextView) findViewById(R.id.textViewInitialSearch);
        initialSearchText.setTypeface(Fonts.searchBarFont(context));

        pickupLocationText = (TextView) findViewById(R.id.textViewPickupLocation);
        pickupLocationText.setTypeface(Fonts.bodyFont(context));

        routeDetailsTitle = (TextView) findViewById(R.id.tvRouteDetails);
        routeDetailsTitle.setTypeface(Fonts.searchBarFont(context));

        routeDetailsList = (RecyclerView) findViewById(R.id.rvRouteDetails);
        // The route-details list scrolls vertically; the move-status list below is set to
        // horizontal.
        routeDetailsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        routeDetailsList.setItemAnimator(new DefaultItemAnimator());

        moveStatusList = (RecyclerView) findViewById(R.id.rvCustomerMoveStatus);
        // Turning off nested scrolling stops the horizontal strip from passing scroll events to a
        // scrolling parent.
        moveStatusList.setNestedScrollingEnabled(false);
        moveStatusList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        pickupAddressText = (TextView) findViewById(R.id.tvAddressPickup);
        pickupAddressText.setTypeface(Fonts.bodyFont(context));

        walkTimeText = (TextView) findViewById(R.id.tvWalkTime);
        walkTimeText.setTypeface(Fonts.bodyFont(context));

        walkTimeDestText = (TextView) findViewById(R.id.tvWalkTimeDest);
        walkTimeDestText.setTypeface(Fonts.bodyFont(context));

        dropAddressText = (TextView) findViewById(R.id.tvAddressDrop);
        dropAddressText.setTypeface(Fonts.bodyFont(context));

        titleText = (TextView) findViewById(R.id.textViewTitleCV);
        titleText.setTypeface(Fonts.bodyFont(context), Typeface.BOLD);

        backImage = (ImageView) findViewById(R.id.imageViewBackCV);
        dotsView = findViewById(R.id.layoutDots2);

        stopsLayout = (RelativeLayout) findViewById(R.id.rlStops);
        stopsLayout.setVisibility(VISIBLE);

        routeDetailsTitle.setVisibility(VISIBLE);


        // The click handler casts the view's context to HomeActivity, so hosting this view in any
        // other context throws ClassCastException on tap.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).onBackPressed();
            }
        });
        // This call comes last because loadRoutes() sets an adapter on moveStatusList, which must
        // already be looked up and given its layout manager.
        loadRoutes();

    }

    /**
     * Each call creates a new list and a new adapter, replacing the old ones. The adapter receives
     * the image ids in insertion order, 1, 2, 4, 3, 1, so the strip has five items.
     */
    public void loadRoutes() {
        routes = new ArrayList<>();

        ImageRoute imageRoute = new ImageRoute();
        imageRoute.setImageResId(1);
        routes.add(imageRoute);

        ImageRoute imageRoute2 = new ImageRoute();
        imageRoute2.setImageResId(2);
        routes.add(imageRoute2);

        ImageRoute imageRoute4 = new ImageRoute();
        imageRoute4.setImageResId(4);
        routes.add(imageRoute4);

        ImageRoute imageRoute3 = new ImageRoute();
        imageRoute3.setImageResId(3);
        routes.add(imageRoute3);

        ImageRoute imageRoute5 = new ImageRoute();
        imageRoute5.setImageResId(1);
        routes.add(imageRoute5);


        moveStatusAdapter = new ImageMoveStatusAdapter(context, routes);
        moveStatusList.setAdapter(moveStatusAdapter);

    }

    public void setData(ArrayList<StopDetails> stopDetails) {

    }
}
