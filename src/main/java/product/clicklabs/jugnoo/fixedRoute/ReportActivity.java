/*
 * Lists five fixed issue labels in a vertical list. Tapping a label opens SupportMailActivity for
 * a result, with the label passed as the mail subject and supportMailRequestCode as the request
 * code. The activity acts as the adapter's click listener, and the back arrow calls
 * onBackPressed().
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.fixedRoute.adapter.ReportIssueAdapter;
import product.clicklabs.jugnoo.support.SupportMailActivity;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ReportActivity extends BaseAppCompatActivity implements ReportIssueAdapter.ReportIssueClicked {
    private RecyclerView issuesList;
    private TextView titleText;
    private ImageView backImage;
    private ReportIssueAdapter issueAdapter;
    private List<String> issues;
    /**
     * Request code passed to startActivityForResult when opening the mail screen; code that
     * handles the result can compare against this value.
     */
    public static int supportMailRequestCode = 212;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        issuesList = (RecyclerView) findViewById(R.id.rvIssues);

        titleText = (TextView) findViewById(R.id.textViewTitle);
        titleText.setTypeface(Fonts.headingFont(this));

        backImage = (ImageView) findViewById(R.id.imageViewBack);

        issuesList.setLayoutManager(new LinearLayoutManager(ReportActivity.this, RecyclerView.VERTICAL, false));
        issuesList.setItemAnimator(new DefaultItemAnimator());

        // Must run before the adapter is built, because the adapter receives the issues list and
        // would otherwise get null.
        loadIssues();
        issueAdapter = new ReportIssueAdapter(this, issues, this);
        issuesList.setAdapter(issueAdapter);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Replaces the list with five labels, so positions 0 to 4 map to them in the order added.
     */
    public void loadIssues() {
        issues = new ArrayList<>();
        issues.add("Driver Related Issue");
        issues.add("Vehicle Issue");
        issues.add("Trip Related Issue");
        issues.add("Price Variation");
        issues.add("Other");
    }

    /**
     * The position indexes straight into issues; for example, position 2 sends "Trip Related
     * Issue".
     */
    @Override
    public void onIssueClicked(int position) {
        // The chosen issue goes to the mail screen as the mail's subject.
        startActivityForResult(new Intent(ReportActivity.this, SupportMailActivity.class)
                .putExtra(SupportMailActivity.EXTRA_SUBJECT, issues.get(position)), supportMailRequestCode);
    }
}
