/*
 * Shows a title and text chosen by the static helpSection, with a back arrow that finishes the
 * screen. Only WALLET_PROMOTIONS has texts, so any other section keeps the layout's own texts.
 */
package product.clicklabs.jugnoo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import product.clicklabs.jugnoo.datastructure.HelpSection;
import product.clicklabs.jugnoo.white.R;

/**
 * The help text of one topic, chosen by the caller through the static helpSection before it starts this screen
 * (the wallet screen opens it on WALLET_PROMOTIONS).
 */
public class HelpParticularActivity extends AppCompatActivity {

    /**
     * Static, so the choice lasts across launches until a caller changes it, and it goes back to
     * WALLET_PROMOTIONS when the process restarts.
     */
    public static HelpSection helpSection = HelpSection.WALLET_PROMOTIONS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_particular);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.textViewTitle);
        TextView content = findViewById(R.id.textViewHelpContent);
        if (helpSection == HelpSection.WALLET_PROMOTIONS) {
            title.setText(R.string.help_particular_wallet_promotions_title);
            content.setText(R.string.help_particular_wallet_promotions_text);
        }
    }
}
