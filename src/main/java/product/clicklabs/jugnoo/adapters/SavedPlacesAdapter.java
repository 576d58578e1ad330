/*
 * Lists saved places in a ListView, one row per SearchResult with optional delete and add buttons,
 * and reports row taps, long presses, delete taps and add taps to a Callback. getView recycles
 * rows through a holder tagged onto the row, its root and both buttons, and rewrites the holder's
 * position on every bind. Each click handler reads the holder back from the tapped view's tag and
 * looks up the result at that position, so a recycled row reports the item it now shows.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class SavedPlacesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SearchResult> results;
    private Callback callback;
    private boolean showDelete;
    private boolean showAdd;
    /**
     * Scratch slot overwritten by getView and by every handler; no value is carried from one call
     * to the next.
     */
    private ViewHolderSearchItem viewHolder;

    /**
     * Rejects a non-Activity context with IllegalStateException before storing anything.
     */
    public SavedPlacesAdapter(Context context, ArrayList<SearchResult> results, Callback callback, boolean showDelete, boolean showAdd) throws IllegalStateException {
        if(context instanceof Activity) {
            this.context = context;
        } else {
            throw new IllegalStateException("context passed is not of Activity type");
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.results = results;
        this.callback = callback;
        this.showDelete = showDelete;
        this.showAdd = showAdd;
    }

    /**
     * The four handlers share one pattern: holder from the view's tag, result at its bound
     * position, then one callback method; any failure, such as an index out of range, is only
     * printed.
     */
    private void onItemClick(View view) {
        try {
            viewHolder = (ViewHolderSearchItem) view.getTag();
            SearchResult result = results.get(viewHolder.position);
            callback.onResultSelected(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onItemLongClick(View view) {
        try {
            viewHolder = (ViewHolderSearchItem) view.getTag();
            SearchResult result = results.get(viewHolder.position);
            callback.onResultLongPressed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true so the long press is consumed and no ordinary click follows it.
        return true;
    }

    private void onDeleteClick(View view) {
        try {
            viewHolder = (ViewHolderSearchItem) view.getTag();
            SearchResult result = results.get(viewHolder.position);
            callback.onDeleteClicked(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAddClick(View view) {
        try {
            viewHolder = (ViewHolderSearchItem) view.getTag();
            SearchResult result = results.get(viewHolder.position);
            callback.onAddClicked(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            viewHolder = new ViewHolderSearchItem();
            // Inflated with no parent, so layout parameters on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.list_item_saved_place, null);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.textViewSearchName);
            viewHolder.nameText.setTypeface(Fonts.getTypeface(context));
            viewHolder.root = (ConstraintLayout) convertView.findViewById(R.id.relative);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.imageViewType);
            viewHolder.separator = (ImageView) convertView.findViewById(R.id.imageViewSep);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.ivDeleteAddress);
            viewHolder.addButton = (ImageView) convertView.findViewById(R.id.ivAddAddress);
            // The same holder goes on the root and both buttons because each handler gets only the
            // tapped view and needs the holder's position from it.
            viewHolder.root.setTag(viewHolder);
            viewHolder.deleteButton.setTag(viewHolder);
            viewHolder.addButton.setTag(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderSearchItem) convertView.getTag();
        }

        try {
            // Set on every bind, new or recycled, so the handlers see the position this row now
            // shows.
            viewHolder.position = position;
            SearchResult result = results.get(position);
            result.bind(viewHolder.nameText, viewHolder.typeIcon);
            // Both visibilities are set each time because a recycled row keeps whatever was set on
            // it before.
            viewHolder.deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            viewHolder.addButton.setVisibility(showAdd ? View.VISIBLE : View.GONE);

            viewHolder.root.setOnClickListener(v -> onItemClick(v));
            viewHolder.root.setOnLongClickListener(v -> onItemLongClick(v));
            viewHolder.deleteButton.setOnClickListener(v -> onDeleteClick(v));
            viewHolder.addButton.setOnClickListener(v -> onAddClick(v));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolderSearchItem {
        int position;
        TextView nameText;
        ConstraintLayout root;
        ImageView typeIcon;
        ImageView separator;
        ImageView addButton;
        ImageView deleteButton;
    }

    public void setResults(ArrayList<SearchResult> results)
    {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null results list.
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as IDs, so an ID follows the row index, not the place, across
        // setResults.
        return i;
    }

    /**
     * Only selection and delete must be implemented; long press and add do nothing unless
     * overridden.
     */
    public static abstract class Callback{
        public abstract void onResultSelected(SearchResult searchResult);

        public void onResultLongPressed(SearchResult searchResult) {

        }

        public void onAddClicked(SearchResult searchResult) {

        }

        public abstract void onDeleteClicked(SearchResult searchResult);
    }
}
