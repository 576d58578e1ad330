/*
 * Lists shuttle route stops as expandable rows and marks the rider's pickup and drop stops when a
 * row is opened. Every row is bound collapsed. Tapping a row toggles it through applyStopState,
 * and tapping the navigation label starts Google Maps navigation to the stop's coordinates. Two
 * flags are shared by all rows: pickupReached records whether the last expanded labelled stop was
 * the pickup, which decides the dot image of collapsed rows, and highlightEnabled turns off once
 * any row is tapped. updateStops swaps in new data and new pickup and drop ids, then rebinds every
 * row.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import product.clicklabs.jugnoo.fixedRoute.model.StopDetails;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class ImageRouteSatusAdapter extends RecyclerView.Adapter<ImageRouteSatusAdapter.ViewHolder> {

    private Context context;
    private List<StopDetails> stops;
    /**
     * Compared with each StopDetails id to decide which rows get the pickup or drop label.
     */
    private int pickupStopId, dropStopId;
    /**
     * Shared by every row, not kept per holder; applyStopState reads and writes both.
     */
    private Boolean pickupReached = false, highlightEnabled = true;


    public ImageRouteSatusAdapter(Context context, List<StopDetails> stops, int pickupStopId, int dropStopId) {
        this.context = context;
        this.stops = stops;
        this.pickupStopId = pickupStopId;
        this.dropStopId = dropStopId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_route_stops_details, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.shortAddressText.setText(stops.get(position).getStopName());
        holder.longAddressText.setText(stops.get(position).getStopAddress());
        // A local placeholder is set before any remote load, so a recycled row does not keep
        // another stop's photo while Picasso fetches.
        holder.locationImage.setImageResource(R.drawable.ic_temp_location_image);

        if (!TextUtils.isEmpty(stops.get(position).getStopImage())) {
            // Loaded only when the stop has an image URL; a failed load falls back to the banner
            // placeholder.
            Picasso.with(context).load(stops.get(position).getStopImage())
                    .placeholder(R.drawable.banners_placeholder)
                    .error(R.drawable.banners_placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.locationImage);
        }

        if ((pickupStopId) == (stops.get(position).getStopId())
                || (dropStopId) == (stops.get(position).getStopId())) {

            applyStopState(holder, false, position);
        } else {
            applyStopState(holder, false, position);
        }
        // Whether a row is expanded is read from its location image's visibility, so the row's own
        // views are the only record of that state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the toggle, so from the first tap on, applyStopState no longer
                // changes dot images for any row.
                highlightEnabled = false;
                if (holder.locationImage.getVisibility() != View.VISIBLE) {
                    applyStopState(holder, true, position);
                } else {
                    applyStopState(holder, false, position);
                }
            }
        });
        holder.navigationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a URI such as google.navigation:q=30.7,76.7 from the stop's latitude and
                // longitude.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + stops.get(position).getLatitude() + "," + stops.get(position).getLongitude());

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // Starts navigation only when some app can handle the intent with the Maps
                // package; otherwise the tap does nothing.
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mapIntent);
                }
            }
        });
        // The last stop has no stop after it, so its connector image is hidden.
        if (position == stops.size() - 1) {
            holder.routeImage.setVisibility(View.GONE);
        } else {
            holder.routeImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Expands a row when reached is true and collapses it otherwise. Expanding the pickup or drop
     * stop shows its label and, while highlightEnabled is on, swaps the dot image. Expanding the
     * pickup sets pickupReached to true and expanding the drop sets it to false. Collapsing
     * chooses between the between-stops dot and the light drop dot from pickupReached, again only
     * while highlightEnabled is on.
     */
    private void applyStopState(ViewHolder holder, Boolean reached, int position) {
        ViewGroup.LayoutParams pickupIconParams = holder.addressDot.getLayoutParams();
        // The dot defaults to 16 by 16 dp; only an expanded drop stop with highlighting on widens
        // it to 20 by 24 dp.
        pickupIconParams.width = Utils.dpToPx(context, 16);
        pickupIconParams.height = Utils.dpToPx(context, 16);
        if (reached) {
            if ((pickupStopId) == (stops.get(position).getStopId())) {
                holder.stopLabel.setText(R.string.shuttle_screen_tv_pickup_colon);
                holder.stopLabel.setVisibility(View.VISIBLE);
                holder.stopLabel.startAnimation(holder.showAnimation);
                if (highlightEnabled) {
                    holder.addressDot.setImageResource(R.drawable.bg_circle_theme_color);
                }
                pickupReached = true;
            } else if (dropStopId == (stops.get(position).getStopId())) {
                holder.stopLabel.setText(R.string.shuttle_screen_tv_drop);
                holder.stopLabel.setVisibility(View.VISIBLE);
                holder.stopLabel.startAnimation(holder.showAnimation);
                if (highlightEnabled) {
                    holder.addressDot.setImageResource(R.drawable.ic_drop_new_grad);
                    pickupIconParams.width = Utils.dpToPx(context, 20);
                    pickupIconParams.height = Utils.dpToPx(context, 24);
                }

                pickupReached = false;
            } else {
                holder.stopLabel.setVisibility(View.GONE);
            }
            // These heights are raw pixels, 600 when expanded against 100 when collapsed, so the
            // connector stretches beside the revealed photo and address.
            holder.routeImage.getLayoutParams().height = 600;
            holder.routeImage.setImageResource(R.drawable.ic_dots_5);
            holder.locationImage.setVisibility(View.VISIBLE);
            holder.locationImage.startAnimation(holder.showAnimation);
            holder.longAddressText.setVisibility(View.VISIBLE);
            holder.longAddressText.startAnimation(holder.showAnimation);
            holder.navigationText.setVisibility(View.VISIBLE);
            holder.navigationText.startAnimation(holder.showAnimation);
            holder.arrowImage.startAnimation(holder.showAnimation);
            holder.shortAddressText.setTypeface(Fonts.primaryTypeface(context), Typeface.BOLD);
            // The params object is set back on the dot so the changed width and height take
            // effect.
            holder.addressDot.setLayoutParams(pickupIconParams);
        } else {
            if (highlightEnabled) {
                if (pickupReached) {
                    holder.addressDot.setImageResource(R.drawable.ic_between_stops);
                    holder.addressDot.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
                } else {
                    holder.addressDot.setImageResource(R.drawable.drop_stop_dot_light);
                    holder.addressDot.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
                }
            }
            holder.routeImage.getLayoutParams().height = 100;
            holder.routeImage.setImageResource(R.drawable.ic_four_dots_gray_vertical);
            holder.locationImage.setVisibility(View.GONE);
            holder.locationImage.startAnimation(holder.hideAnimation);
            holder.longAddressText.setVisibility(View.GONE);
            holder.longAddressText.startAnimation(holder.hideAnimation);
            holder.stopLabel.setVisibility(View.GONE);
            holder.stopLabel.startAnimation(holder.hideAnimation);
            holder.navigationText.setVisibility(View.GONE);
            holder.navigationText.startAnimation(holder.hideAnimation);
            // Collapsed rows switch the short address to the secondary typeface; expanded rows use
            // the primary one.
            holder.shortAddressText.setTypeface(Fonts.secondaryTypeface(context), Typeface.BOLD);
        }
    }

    /**
     * Replaces the list and the pickup and drop ids, then redraws every row; the shared
     * pickupReached and highlightEnabled flags keep their current values.
     */
    public void updateStops(List<StopDetails> stops, int pickupStop, int dropStop) {
        this.stops = stops;
        this.pickupStopId = pickupStop;
        this.dropStopId = dropStop;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return stops != null ? stops.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView shortAddressText;
        AppCompatTextView longAddressText;
        ImageView routeImage;
        AppCompatImageView locationImage;
        AppCompatTextView navigationText;
        private Animation showAnimation;
        private Animation hideAnimation;
        AppCompatImageView arrowImage, routeDotImage;
        AppCompatTextView stopLabel;
        ConstraintLayout topLayout;
        AppCompatImageView addressDot;

        @SuppressLint("ResourceType")
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            stopLabel = (AppCompatTextView) itemView.findViewById(R.id.tvAddressText);
            shortAddressText = (AppCompatTextView) itemView.findViewById(R.id.tvAddressShort);
            shortAddressText.setTypeface(Fonts.primaryTypeface(context), Typeface.BOLD);
            longAddressText = (AppCompatTextView) itemView.findViewById(R.id.tvAddressLong);
            longAddressText.setTypeface(Fonts.primaryTypeface(context));
            routeImage = (ImageView) itemView.findViewById(R.id.viewInRoute);
            locationImage = (AppCompatImageView) itemView.findViewById(R.id.iv_location_image);
            navigationText = (AppCompatTextView) itemView.findViewById(R.id.tvNavigation);
            // Animations are loaded per holder, so each row's views animate on their own.
            showAnimation = AnimationUtils.loadAnimation(context, R.animator.view_show_animation);
            hideAnimation = AnimationUtils.loadAnimation(context, R.animator.view_hide_animation);
            arrowImage = (AppCompatImageView) itemView.findViewById(R.id.iv_arrow);
            // Reads the same view id as routeImage, so both fields point to one view.
            routeDotImage = (AppCompatImageView) itemView.findViewById(R.id.viewInRoute);
            topLayout = (ConstraintLayout) itemView.findViewById(R.id.topLayout);
            addressDot = (AppCompatImageView) itemView.findViewById(R.id.ivAddressDot);
        }
    }
}
