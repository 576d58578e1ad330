/*
 * Stores the app's chosen language in default shared preferences under one key and applies it to a
 * Context's configuration. getDefaultLanguage and setLocale read the stored value, falling back to
 * the default_lang resource or the caller's language. applyLocale saves the language first. On API
 * 24 and later it returns a new configuration context; on older versions it changes the existing
 * resources in place and returns the same context. Both paths also change the JVM-wide default
 * Locale.
 */
package product.clicklabs.jugnoo.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

import product.clicklabs.jugnoo.white.R;

public class LocaleHelper {

	public static String getDefaultLanguage(Context context) {
		if(context == null) {
			// Without a Context neither preferences nor resources can be read, so the fixed code
			// "en" is returned.
			return "en";
		}
		return getSavedLanguage(context, context.getString(R.string.default_lang));
	}

	private static String getSavedLanguage(Context context, String defaultLanguage) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
	}
	
	/**
	 * The language argument is only a fallback: once a language has been stored, the stored value
	 * wins and is re-saved before being applied.
	 */
	public static Context setLocale(Context context, String language) {
		return applyLocale(context, getSavedLanguage(context, language));
	}

	private static void persistLanguage(Context context, String language) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Locale.Helper.Selected.Language", language);
		editor.apply();
	}

	public static Context applyLocale(Context context, String language) {
		persistLanguage(context, language);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return updateLocaleApi24(context, language);
		} else {
			return updateLocaleLegacy(context, language);
		}
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context updateLocaleApi24(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		Configuration config = context.getResources().getConfiguration();
		config.setLocale(locale);
		config.setLayoutDirection(locale);
		// Only the returned context carries the new configuration; callers must use it in place of
		// the one passed in.
		return context.createConfigurationContext(config);
	}

	@SuppressWarnings("deprecation")
	private static Context updateLocaleLegacy(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		config.setLayoutDirection(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return context;
	}
}
