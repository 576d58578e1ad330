/*
 * Shows home-screen offerings as cards in a RecyclerView, sized to share a given pixel height, and
 * a card tap switches into the app whose package name that offering holds. The constructor
 * subtracts one bottom margin per offering from the height. onCreateViewHolder splits the rest
 * among the cards, and the ViewHolder constructor reads that card height to size the graphic and
 * scale the text. A tap goes from the card's listener back to onClickItem, which finds the adapter
 * position through the RecyclerView and passes the hosting HomeSwitcherActivity's location, intent
 * data and bundle to the app switcher.
 */
package product.clicklabs.jugnoo.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.adapters.ItemListener;
import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.white.R;

/**
 * Acts as the ItemListener of its own ViewHolders, so every card tap returns here.
 */
public class OfferingListAdapter extends RecyclerView.Adapter<OfferingListAdapter.ViewHolder> implements ItemListener {

    /**
     * Cast to HomeSwitcherActivity on each click; any other Context makes the cast fail inside
     * onClickItem's try block, and the tap only prints a stack trace.
     */
    private Context context;

    private RecyclerView recyclerView;
    private ArrayList<Offering> offerings;
    private LayoutInflater inflater;
    private Callback callback;
    /**
     * Pixel sizes from dimension resources: minHeight is the smallest card height, and maxHeight
     * caps the graphic area and is the reference for text scaling.
     */
    private int minHeight;
    private int maxHeight;
    private int availableHeight;

    @Override
    public void onClickItem(View v, View itemView) {
        // The position is looked up at click time instead of being stored per holder, so it stays
        // right after items move; NO_POSITION skips the tap.
        int itemPosition = recyclerView.getChildAdapterPosition(itemView);
        if(itemPosition != RecyclerView.NO_POSITION){
            try {
                // Location extras on the activity's intent take priority; the callback's location
                // is fetched first either way but only used when an extra is missing.
                double latitude = ((HomeSwitcherActivity)context).getIntent().getDoubleExtra("latitude", callback.getCurrentLocation().latitude);
                double longitude = ((HomeSwitcherActivity)context).getIntent().getDoubleExtra("longitude", callback.getCurrentLocation().longitude);
                Bundle bundle = ((HomeSwitcherActivity)context).getIntent().getBundleExtra("app_switch_bundle");
                // Passes on whatever data URI and app_switch_bundle the home screen was started
                // with, together with the offering's package name.
                MyApplication.getInstance().getAppSwitcher().switchApp((HomeSwitcherActivity)context, offerings.get(itemPosition).getPackageName(),
                        ((HomeSwitcherActivity)context).getIntent().getData(),
                        new LatLng(latitude, longitude), bundle, false, false, false);
                GAUtils.logEvent("J ", "Home Page ", offerings.get(itemPosition).getTitle() + " Click ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Supplies fallback coordinates when the launching intent has no latitude or longitude extras.
     */
    public interface Callback{
        LatLng getCurrentLocation();
    }

    public static class Offering {
        private String title;
        private int graphicRes;
        private String packageName;
        private String description;
        private int iconRes;
        private int backgroundRes;

        /**
         * Argument order (icon, graphic, background) differs from field order, so check it when
         * adding offerings.
         */
        public Offering(String packageName, String title, String description, int iconRes, int graphicRes, int backgroundRes) {
            this.packageName = packageName;
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
            this.graphicRes = graphicRes;
            this.backgroundRes = backgroundRes;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDescription() {
            return description;
        }

        public int getGraphicRes() {
            return graphicRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public String getTitle() {
            return title;
        }
    }

    public OfferingListAdapter(Context context, ArrayList<Offering> offerings, Callback callback, RecyclerView recyclerView, int availableHeight) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.offerings = offerings;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        this.minHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_80);
        this.maxHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        this.availableHeight = availableHeight;
        // Example: 1000 px available, 4 offerings and a 12 px margin each gives 1000 − 48 = 952 px
        // for card bodies; a null list subtracts nothing.
        this.availableHeight = this.availableHeight - (offerings != null ? offerings.size() * context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_home_switcher_item) : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate a new card view
        View cardView = inflater.inflate(R.layout.list_item_home_switcher, parent, false);

        // Update Card Height to fit entirely on one screen
        RecyclerView.LayoutParams cardLayoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // Divides among at least three slots, so one or two offerings get cards a third of the
        // height and do not stretch. Example: 952 px over 4 cards gives 238 px each; over 2 cards
        // gives 952 / 3 = 317 px.
        int divider = offerings.size();
        if(divider < 3){
            divider = 3;
        }
        int height = availableHeight / divider;
        // The floor keeps many cards readable, and the list may then scroll beyond
        // availableHeight.
        if(height < minHeight){
            height = minHeight;
        }
        cardLayoutParams.height = height;
        // The height must be on the layout params before the ViewHolder is built, because its
        // constructor reads it.
        cardView.setLayoutParams(cardLayoutParams);

        // Return the ViewHolder
        ViewHolder vh = new ViewHolder(cardView, this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Offering offering = offerings.get(position);
        holder.iconImage.setImageResource(offering.getIconRes());
        holder.nameText.setText(offering.getTitle());
        holder.descriptionText.setText(offering.getDescription());
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // previous row's state.
        if(offering.getPackageName().equals(Config.getAutosClientId())){
            holder.getGraphMargin().setVisibility(View.GONE);
        } else {
            holder.getGraphMargin().setVisibility(View.VISIBLE);
        }
        holder.graphImage.setImageResource(offering.getGraphicRes());
        holder.getBackgroundLayout().setBackgroundDrawable(ContextCompat.getDrawable(context, offering.getBackgroundRes()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onCreateViewHolder, which calls offerings.size(), is not
        // reached then.
        return offerings == null ? 0 : offerings.size();
    }

    /**
     * Non-static so its constructor can read the adapter's maxHeight.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cardRoot;
        private LinearLayout backgroundLayout;
        public ImageView iconImage;
        public TextView nameText;
        public TextView descriptionText;
        private LinearLayout graphLayout;
        public ImageView graphImage;
        private View graphMargin;

        public ViewHolder(View view, final ItemListener listener)
        {
            super(view);
            cardRoot = (CardView) view.findViewById(R.id.rlRoot);
            backgroundLayout = (LinearLayout) view.findViewById(R.id.bgHomeSwitcher);
            iconImage = (ImageView) view.findViewById(R.id.ivOffering);
            graphImage = (ImageView) view.findViewById(R.id.iv_graph_image);
            nameText = (TextView) view.findViewById(R.id.tvOfferingName);
            descriptionText = (TextView) view.findViewById(R.id.tvOfferingDesc);
            graphLayout = (LinearLayout) view.findViewById(R.id.iv_graph_layout);
            graphMargin = view.findViewById(R.id.iv_graph_margin);

            cardRoot.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onClickItem(cardRoot, view);
                }
            });

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            LinearLayout.LayoutParams graphLayoutParams = (LinearLayout.LayoutParams) graphLayout.getLayoutParams();
            float fontSize = 18;
            // Cards taller than maxHeight keep 18sp text and cap the graphic at maxHeight. Shorter
            // cards let the graphic fill the card and scale text in proportion, never below 16sp.
            // Example: a 120 px card with maxHeight 150 px gives 18·120/150 = 14.4, raised to 16;
            // a 140 px card gives 16.8sp.
            if(layoutParams.height > maxHeight){
                graphLayoutParams.height = maxHeight;
            } else {
                graphLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                fontSize = 1.0f * layoutParams.height * 18 / maxHeight;
                if(fontSize < 16){
                    fontSize = 16;
                }
            }
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            graphLayout.setLayoutParams(graphLayoutParams);
        }

        private LinearLayout getBackgroundLayout() {
            return backgroundLayout;
        }

        private View getGraphMargin() {
            return graphMargin;
        }
    }
}
