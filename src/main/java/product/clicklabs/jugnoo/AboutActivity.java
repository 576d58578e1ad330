/*
 * Builds its layout in code: a vertical, horizontally centred column holding a title and a version
 * line. The title is the menu name held by the application object, or the string app_name when
 * that is null or empty. The version line joins the application's getAppName with the package
 * versionName.
 */
package product.clicklabs.jugnoo;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "About" screen of the drawer menu and of notifications: the app's name and the installed
 * version, under the menu's own title.
 */
public class AboutActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        // The single-argument setTextSize takes sp units.
        title.setTextSize(20);
        String menuTitle = MyApplication.getInstance().aboutMenuName;
        title.setText(menuTitle == null || menuTitle.isEmpty() ? getString(product.clicklabs.jugnoo.white.R.string.app_name) : menuTitle);
        root.addView(title);

        TextView version = new TextView(this);
        version.setText(MyApplication.getInstance().getAppName() + " " + versionName());
        root.addView(version);
        setContentView(root);
    }

    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A missing versionName or a failed lookup gives "", so the line then ends with the
            // app name and a space.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
