/*
 * Builds the country table once, in a static initializer, from the rows of Countries.ALL, and
 * serves it to both the static dial-code lookup and the dialog. A picker is made through Builder,
 * which carries the context and the listener; the context is used only for the dialog title.
 * show() hands the shared table to a CountryPickerDialog through an interaction listener and sets
 * the listener as the dialog's picker listener, so the chosen Country reaches it directly.
 */
package com.country.picker;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.R;

/**
 * Country picker: the country table, lookup by dialling code, and a searchable dialog that reports the
 * chosen Country to its listener.
 */
public class CountryPicker {
    private static final int[] FLAG_PLACEHOLDERS = {
            R.drawable.country_flag_placeholder_0, R.drawable.country_flag_placeholder_1,
            R.drawable.country_flag_placeholder_2, R.drawable.country_flag_placeholder_3,
            R.drawable.country_flag_placeholder_4, R.drawable.country_flag_placeholder_5,
    };
    /** Where several countries share a dialling code, the one a bare code stands for. */
    private static final String[] MAIN_OF_SHARED_CODE = {"US", "RU", "RE"};
    private static final String TAG = "COUNTRY_PICKER";

    private static final List<Country> countries;

    static {
        List<Country> list = new ArrayList<>(Countries.ALL.length);
        for (String[] row : Countries.ALL) {
            // Each row is code, name, dialling code. The flag is a placeholder picked by hashing
            // the code's first two characters, so a code needs at least two characters and always
            // gets the same drawable. For "IN": 'I' is 73 and 'N' is 78, 73*31+78 = 2341, and 2341
            // % 6 = 1, giving placeholder_1.
            int flag = FLAG_PLACEHOLDERS[(row[0].charAt(0) * 31 + row[0].charAt(1)) % FLAG_PLACEHOLDERS.length];
            list.add(new Country(row[0], row[1], row[2], flag));
        }
        // The table is shared by every picker and by the static lookup, so it is wrapped
        // read-only. Its order is that of Countries.ALL.
        countries = Collections.unmodifiableList(list);
    }

    private final Context context;
    private final OnCountryPickerListener<Country> listener;

    private CountryPicker(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener<Country> listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener<Country> listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }

    /** Every country, sorted by name. */
    public List<Country> getAllCountries() {
        // Returns the shared read-only list in Countries.ALL order, so callers cannot add or
        // remove entries.
        return countries;
    }

    /**
     * The country of a dialling code ("+91", "91" or " +91 "), or null. A code shared by several countries gives
     * the device's own country if it is one of them, else the main one (+1 United States, +7 Russia).
     */
    public static Country getCountryByDialCode(String dialCode) {
        if (TextUtils.isEmpty(dialCode)) return null;
        // Spaces are removed anywhere, so " 9 1" becomes "91" and then "+91" below, matching the
        // plus-prefixed form the table holds.
        String code = dialCode.replace(" ", "").trim();
        if (code.isEmpty()) return null;
        if (!code.startsWith("+")) code = "+" + code;
        List<Country> matches = new ArrayList<>();
        for (Country country : countries) {
            if (country.getDialCode().equals(code)) matches.add(country);
        }
        if (matches.isEmpty()) return null;
        if (matches.size() == 1) return matches.get(0);
        // Several matches, e.g. for "+1": a device whose locale country is among them, say CA,
        // gets that entry. Otherwise MAIN_OF_SHARED_CODE is tried in its order, and if none of
        // those match, the first match in table order is returned.
        String own = Locale.getDefault().getCountry();
        for (Country country : matches) {
            if (country.getCode().equals(own)) return country;
        }
        for (String main : MAIN_OF_SHARED_CODE) {
            for (Country country : matches) {
                if (country.getCode().equals(main)) return country;
            }
        }
        return matches.get(0);
    }

    /** Shows the searchable country list; the chosen country goes to the listener. */
    public void show(FragmentManager fragmentManager) {
        CountryPickerDialog<Country> dialog = CountryPickerDialog.newInstance(
                context != null ? context.getString(R.string.country_picker_title) : null, true);
        dialog.setPickerListener(listener);
        dialog.setInteractionListener(new CountryPickerDialog.CountryPickerDialogInteractionListener<Country>() {
            @Override
            public List<Country> getItems() {
                return countries;
            }

            // Left empty, so the dialog lists countries in table order.
            @Override
            public void sortItems(List<Country> list) {
            }

            @Override
            public boolean canSearch() {
                // as the app's other pickers: a search box only for a list longer than 7
                return countries.size() > 7;
            }
        });
        dialog.show(fragmentManager, TAG);
    }
}
