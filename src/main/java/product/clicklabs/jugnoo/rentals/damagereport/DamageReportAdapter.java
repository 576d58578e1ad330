/*
 * Shows a tappable list of damage labels where each tap toggles a row between selected and
 * unselected. Selection lives in a map from adapter position to the row's text. The tap handler
 * and binding both read that map, so recycled rows are repainted to match it. getSelectedItems
 * turns the map back into labels in list order by matching texts against the items list.
 */
package product.clicklabs.jugnoo.rentals.damagereport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class DamageReportAdapter extends RecyclerView.Adapter<DamageReportAdapter.ViewHolder> {

    /**
     * Labels in display order; an adapter position is an index into this list, and addItem is the
     * only code here that changes it.
     */
    private List<String> items = new ArrayList<>();

    /**
     * A key present means that position is selected; the value is the text the row showed when it
     * was tapped.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> selectedItems = new HashMap<>();

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView damageText;
        LinearLayout damageLayout;

        ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            damageText = itemView.findViewById(R.id.text_view_damage_list);
            damageLayout = itemView.findViewById(R.id.linear_layout_damage_report);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A second tap on a selected row deselects it, so taps toggle.
            if (selectedItems.containsKey(position)) {
                selectedItems.remove(position);
                showSelected(false);

            } else {
                selectedItems.put(position, damageText.getText().toString());
                showSelected(true);

            }
        }

        /** White text on the green capsule when selected, black text in the black border when not. */
        void showSelected(boolean selected) {
            if (selected) {
                damageText.setTextColor(itemView.getResources().getColor(android.R.color.white));
                damageLayout.setBackground(itemView.getResources().getDrawable(R.drawable.capsule_green_color_selector));
            } else {
                damageText.setTextColor(itemView.getResources().getColor(android.R.color.black));
                damageLayout.setBackground(itemView.getResources().getDrawable(R.drawable.custom_border_black));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.damage_report_list_item, parent, false);
        ViewHolder vh = new DamageReportAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Keeps each item whose text is among the selected values, so the result follows list order,
     * not tap order: items [Scratch, Dent, Flat tyre] with taps on positions 2 then 0 give
     * [Scratch, Flat tyre]. Two items with equal text are both returned when either is selected.
     */
    List<String> getSelectedItems() {
        List<String> selectedIssues = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selectedItems.containsValue(items.get(i))) {
                selectedIssues.add(items.get(i));
            }
        }
        return selectedIssues;
    }

    void addItem(String item) {
        items.add(item);
        // The new item is the last one, one below getItemCount.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding sets the text and shows the position's selection, as a tap does.
        String fruit = items.get(position);
        holder.damageText.setText(fruit);
        // Without this reset a recycled holder would keep the colours of the row it showed before.
        holder.showSelected(selectedItems.containsKey(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
