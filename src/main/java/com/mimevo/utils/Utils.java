/*
 * Gathers static helpers used across screens: number formats with English symbols, toasts that
 * ignore empty input, keyboard show and hide through InputMethodManager, currency labels that join
 * a symbol to a formatted amount, link opening, dp conversion and tidying of names. All currency
 * helpers build on getDecimalFormat and the one-argument formatCurrency, so changing either
 * changes every price label.
 */
package com.mimevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers of the delivery screens: toasts, keyboard, number and currency formats.
 */
public class Utils {

    /**
     * English symbols keep the decimal separator a dot in every device locale, so 150.5 never
     * shows as "150,50".
     */
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.ENGLISH);

    /** Exactly two decimals: 150.5 gives "150.50". */
    public static DecimalFormat getTwoDigitFormat() {
        // Each call builds a new DecimalFormat, so a caller may adjust or keep it without
        // affecting other callers.
        return new DecimalFormat("0.00", SYMBOLS);
    }

    /** No decimals: 149.6 gives "150". */
    public static DecimalFormat getWholeNumberFormat() {
        // Rounding follows DecimalFormat's default half-even mode, so 2.5 gives "2", not "3".
        return new DecimalFormat("#", SYMBOLS);
    }

    /** Up to two decimals, none when whole: 120.5 gives "120.5", 120.0 gives "120". */
    public static DecimalFormat getDecimalFormat() {
        return new DecimalFormat("#.##", SYMBOLS);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String message, int duration) {
        // A null context, or a null or empty message, shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies a window token to hide the
            // keyboard from.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFromView(activity, view);
    }

    public static void hideKeyboardFromView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first so the input method has a target view to show for.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Symbol of a currency code ("INR" gives "₹"); an unknown code is returned as it is. */
    public static String formatCurrency(String currency) {
        // Delegates to the other Utils class of the same simple name. The full package name is
        // needed to tell it apart from this class.
        return product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(currency);
    }

    /** Symbol then the amount with up to two decimals: ("INR", 120.5) gives "₹120.5". */
    public static String formatCurrency(String currency, Double amount) {
        // A null amount prints as 0, so ("INR", null) gives the symbol followed by "0".
        return formatCurrency(currency) + getDecimalFormat().format(amount == null ? 0d : amount);
    }

    /**
     * Amount with the checkout's currency: the symbol the server sent, else the symbol of the
     * code; up to two decimals.
     */
    public static String formatCurrency(Double amount, String currencyCode, String currencySymbol) {
        // Example: (99.999, "INR", "Rs ") keeps the given symbol and rounds to "Rs 100". An empty
        // or null symbol falls back to the code's symbol.
        String symbol = !TextUtils.isEmpty(currencySymbol) ? currencySymbol : formatCurrency(currencyCode);
        return symbol + getDecimalFormat().format(amount == null ? 0d : amount);
    }

    /** Symbol of the currency before an already formatted amount text. */
    public static String formatAmountWithCurrency(String currency, String amount) {
        return formatCurrency(currency) + (amount == null ? "" : amount);
    }

    public static void openWebsite(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or the call throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int dpToPixels(Context context, float dp) {
        // The cast truncates: 10.3 dp at density 1.5 is 15.45 px and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Compares two doubles as Double.compare does: -1, 0 or 1. */
    public static int compareDoubles(double first, double second) {
        return Double.compare(first, second);
    }

    /** A name as a label: trimmed, first letter of each word upper case, the rest lower case. */
    public static String normalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Trimming first prevents an empty leading word. A text of only spaces trims to empty, is
        // skipped below and gives an empty string. Example: "  hello   WORLD " gives "Hello
        // World".
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.substring(0, 1).toUpperCase(Locale.getDefault()))
                    .append(word.substring(1).toLowerCase(Locale.getDefault()));
        }
        return sb.toString();
    }

    /** Adds an all-caps filter to the field, keeping the filters it already has. */
    public static void addAllCapsFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        // Copies the existing filters, such as a length limit, and puts the all-caps filter last.
        // Calling it twice adds two all-caps filters.
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }
}
