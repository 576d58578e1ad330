/*
 * Checks a language name against the app's supported_language_names array, for screens built on
 * BaseAppCompatActivity.
 */
package product.clicklabs.jugnoo;

import android.content.Context;

import java.util.Arrays;

import product.clicklabs.jugnoo.white.R;

/**
 * Base of the screens that work with the app's languages.
 */
public class BaseActivity extends BaseAppCompatActivity {

    /** True when the app carries texts for the language of this name (R.array.supported_language_names). */
    public boolean isLocaleSupported(Context context, String languageName) {
        // A null name is refused before the resources are read, and the match is exact and
        // case-sensitive.
        return languageName != null && Arrays.asList(context.getResources().getStringArray(R.array.supported_language_names))
                .contains(languageName);
    }
}
