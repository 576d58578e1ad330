package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import product.clicklabs.jugnoo.support.SupportMailActivity;
import product.clicklabs.jugnoo.white.R;

/** Job 32: picking a shuttle issue opens the support mail screen for a result. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void issueOpensSupportMail() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView issues = activity.findViewById(R.id.rvIssues);
        issues.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        issues.layout(0, 0, 1080, 1920);
        assertEquals(5, issues.getChildCount());

        issues.getChildAt(2).findViewById(R.id.tvIssue).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SupportMailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ReportActivity.supportMailRequestCode, started.requestCode);
    }
}
