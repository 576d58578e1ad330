/*
 * Lists issue strings as tappable rows and reports the tapped row's position through
 * ReportIssueClicked. The listener is attached once, when a holder is created. Binding only sets
 * the text, so a holder reports whatever position it holds at the moment of the tap.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class ReportIssueAdapter extends RecyclerView.Adapter<ReportIssueAdapter.ViewHolder> {

    public Activity activity;
    public List<String> issues;
    public ReportIssueClicked clickListener;

    public ReportIssueAdapter(Activity activity, List<String> issues, ReportIssueClicked clickListener) {
        this.activity = activity;
        this.issues = issues;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   View view = LayoutInflater.from(activity).inflate(R.layout.item_text_view_with_arrow, parent, false);
        // The listener is given to the holder when it is created, not when it is bound, so
        // recycled rows need no new listener.
        return new ViewHolder(activity, view, clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return issues != null ? issues.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.issueText.setText(issues.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView issueText;

        public ViewHolder(Activity activity, View itemView, ReportIssueAdapter.ReportIssueClicked clickListener) {
            super(itemView);
            issueText = (TextView) itemView.findViewById(R.id.tvIssue);
            issueText.setOnClickListener(v -> onItemClick(clickListener, v));
        }

        private void onItemClick(ReportIssueAdapter.ReportIssueClicked clickListener, View v) {
            // Reads the holder's adapter position at tap time. RecyclerView returns NO_POSITION
            // (-1) for a row no longer in the data, and that value is passed on unchanged.
            clickListener.onIssueClicked(getAdapterPosition());
        }
    }

    /**
     * The position passed here indexes into the issues list.
     */
    public interface ReportIssueClicked {
            void onIssueClicked(int position);
    }
}
