/*
 * Shows picked images followed by one extra add-image cell, except that with exactly one image
 * only that image is shown. Taps and changes are reported by casting the Context given to the
 * constructor to DamageReportListener, so that Context must implement it. A long press on an image
 * opens a Delete/Cancel dialog; Delete removes the entry, notifies the view and hands the list to
 * the listener. The add cell is recognised as the position equal to images.size().
 */
package product.clicklabs.jugnoo.rentals.damagereport;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.picker.image.model.ImageEntry;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class DamageReportImageAdapter extends RecyclerView.Adapter<DamageReportImageAdapter.ViewHolder> {

    private List<ImageEntry> images = new ArrayList<>();
    private Context context;
    /**
     * Number of add-image cells appended after the images, when that cell is shown.
     */
    private final int addButtonCount = 1;

    public interface DamageReportListener {
        void onImagesChanged(ArrayList<ImageEntry> imageEntries);

        void onImageClicked(int position);

        void onAddImageClicked();
    }

    DamageReportImageAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public DamageReportImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.damage_report_image_item_layout, parent, false));
    }

    int getAddButtonCount() {
        return addButtonCount;
    }

    /**
     * A full refresh is used because appending can also move the add cell to a new position.
     */
    void addImages(ArrayList<ImageEntry> imgEntries) {
        images.addAll(imgEntries);
        notifyDataSetChanged();
    }

    void clearImages() {
        images.clear();
    }

    @Override
    public void onBindViewHolder(DamageReportImageAdapter.ViewHolder holder, int position) {
        // The position equal to images.size() is the add cell and gets the add_image drawable;
        // every lower position loads its ImageEntry through Glide.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == images.size()) {

            Glide.with(holder.imageView.getContext())
                    .load(R.drawable.add_image)
                    .into(holder.imageView);
        } else {
            Glide
                    .with(holder.imageView.getContext())
                    .load(images.get(adapterPosition))
                    .into(holder.imageView);
        }
    }

    private void showRemoveDialog(final int position) {
        final CharSequence options[] = new CharSequence[]{"Delete", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Remove Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is matched by its label, so this text must stay equal to the first
                // option.
                if (options[which].equals("Delete")) {
                    // The listener then receives this same list object; the cast holds because
                    // images is created as an ArrayList.
                    removeImage(position);

                    ((DamageReportListener) context).onImagesChanged((ArrayList<ImageEntry>) images);
                    // True only when no images remain: removing the single image leaves
                    // getItemCount at 0 + 1 = 1, so position 0 is inserted to show the add cell.
                    if (getImageCount() == getAddButtonCount() - 1) notifyItemInserted(getItemCount() - 1); //will show add button again
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void removeImage(int position) {
        // Positions above images.size() are ignored.
        if (position > images.size())
            return;
        images.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Worked values: 0 images give 1 (add cell only), 1 image gives 1 (no add cell), 3 images give
     * 4 (add cell at position 3).
     */
    @Override
    public int getItemCount() {
        int count = images.size();
        return count == 1 ? count : count + getAddButtonCount();
    }


    ///////////
    // VIEW HOLDER //
    ///////////
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);

            /** If long press, tell the adapter to show the remove dialog **/
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false on the add cell leaves the long press unconsumed and opens
                    // no dialog.
                    if (getAdapterPosition() == images.size()) {
                        return false;
                    }
                    requestRemove(getOuterAdapter(), getAdapterPosition());
                    return true;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With one image the only cell is that image; otherwise the last cell is the
                    // add cell, which with zero images is position 0.
                    if (images.size() == 1) {
                        ((DamageReportListener) context).onImageClicked(getAdapterPosition());
                    } else {
                        if (getAdapterPosition() == getItemCount() - 1) {
                            ((DamageReportListener) context).onAddImageClicked();
                        } else {
                            ((DamageReportListener) context).onImageClicked(getAdapterPosition());
                        }
                    }
                }
            });

        }

        /**
         * Lets the anonymous listeners hand the enclosing adapter to the static helpers.
         */
        final DamageReportImageAdapter getOuterAdapter() {
            return DamageReportImageAdapter.this;
        }
    }

    static int getAdapterImageCount(DamageReportImageAdapter adapter) {
        return adapter.getImageCount();
    }

    private int getImageCount() {
        return images.size();
    }

    ///////////
    // UTILS //
    ///////////
    static void requestRemove(DamageReportImageAdapter adapter, int position) {
        adapter.showRemoveDialog(position);
    }

    static Context getContext(DamageReportImageAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the adapter's own list, not a copy, as a raw List.
     */
    static List getImages(DamageReportImageAdapter adapter) {
        return adapter.images;
    }

    static void removeImageAt(DamageReportImageAdapter adapter, int pos) {
        adapter.removeImage(pos);
    }

}
