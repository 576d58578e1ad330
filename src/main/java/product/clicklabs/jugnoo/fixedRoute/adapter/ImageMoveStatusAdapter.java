/*
 * Shows a row of icons for a sequence of ImageRoute entries, choosing each drawable from the
 * entry's numeric code. The adapter handles no clicks; it only maps codes to images and reports
 * the list size.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import product.clicklabs.jugnoo.retrofit.model.ImageRoute;
import product.clicklabs.jugnoo.white.R;

public class ImageMoveStatusAdapter extends RecyclerView.Adapter<ImageMoveStatusAdapter.ViewHolder> {

    private Context context;
    private List<ImageRoute> imageRoutes;

    public ImageMoveStatusAdapter(Context context, List<ImageRoute> imageRoutes) {
        this.context = context;
        this.imageRoutes = imageRoutes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_user_status, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Codes 1 to 4 map to the walking, dots, bus and arrow icons. Any other code sets no
        // image, so a recycled holder keeps the icon it showed last.
        if(imageRoutes.get(position).getImageResId() == 1){
            holder.imageView.setImageResource(R.drawable.ic_man_walking);
        } else if(imageRoutes.get(position).getImageResId() == 2){
            holder.imageView.setImageResource(R.drawable.ic_three_dots_blue_horizontal);
        } else if(imageRoutes.get(position).getImageResId() == 3){
            holder.imageView.setImageResource(R.drawable.ic_bus_blue);
        } else if(imageRoutes.get(position).getImageResId() == 4){
            holder.imageView.setImageResource(R.drawable.hippo_ic_support_right_arrow);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return imageRoutes != null ? imageRoutes.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

      /**
       * Looks up the icon view once per inflated row, so binding does not search the view
       * hierarchy again.
       */
      public ViewHolder(Context context, View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivRideTypeImage);
        }
    }
}
