/*
 * Generic full-screen list dialog that builds its view in code: a title, an optional search box
 * and a ListView. The caller must set the interaction listener, and normally the picker listener,
 * before showing it, because both live only in fields. onCreateView copies the listener's items
 * into allItems, lets the listener sort them in place, and mirrors them into shownItems, which the
 * adapter and the click handler both read. Typing re-runs filter, which rebuilds shownItems and
 * refreshes the adapter; a tap passes the shownItems entry to the picker listener and dismisses
 * the dialog.
 */
package com.country.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.R;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.SearchDataModel;

/**
 * A dialog listing the items its interaction listener gives (countries, or the app's SearchDataModel items), with
 * a search box when the listener allows it; a tap reports the item to the picker listener and closes the dialog.
 */
public class CountryPickerDialog<T> extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_COUNTRY_LIST = "country_list";

    /** Gives the items, may sort them before they are shown, and says whether they can be searched. */
    public interface CountryPickerDialogInteractionListener<T> {
        List<T> getItems();

        void sortItems(List<T> list);

        boolean canSearch();
    }

    private OnCountryPickerListener<T> pickerListener;
    private CountryPickerDialogInteractionListener<T> interactionListener;
    /**
     * Full item set, copied from the interaction listener each time the view is created. filter
     * always starts from it, so narrowing a query and then widening it brings items back.
     */
    private final List<T> allItems = new ArrayList<>();
    /**
     * The items currently listed. ListView positions index this list, not allItems.
     */
    private final List<T> shownItems = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * @param title       title shown above the list (none when empty)
     * @param countryList whether the items are countries, shown with flag and dialling code
     */
    public static <T> CountryPickerDialog<T> newInstance(String title, boolean countryList) {
        // Title and list kind go in the arguments bundle, so they survive re-creation, unlike the
        // listeners set afterwards.
        CountryPickerDialog<T> dialog = new CountryPickerDialog<>();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_COUNTRY_LIST, countryList);
        dialog.setArguments(args);
        return dialog;
    }

    public void setPickerListener(OnCountryPickerListener<T> pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void setInteractionListener(CountryPickerDialogInteractionListener<T> interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the listeners are not kept across re-creation: close instead of showing an empty list
        if (interactionListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // With no arguments an empty bundle is used, which gives no title and countryList false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final boolean countryList = args.getBoolean(ARG_COUNTRY_LIST);
        // 16dp converted to pixels for the screen's density. It is used for the outer padding and,
        // halved, for row padding and the flag gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);

        String title = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setId(R.id.country_picker_title_text);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            root.addView(titleView);
        }

        allItems.clear();
        if (interactionListener != null) {
            List<T> items = interactionListener.getItems();
            if (items != null) allItems.addAll(items);
            // sortItems receives allItems itself, so any reordering it does in place is what gets
            // listed and searched.
            interactionListener.sortItems(allItems);
        }
        shownItems.clear();
        shownItems.addAll(allItems);

        if (interactionListener != null && interactionListener.canSearch()) {
            EditText search = new EditText(context);
            search.setId(R.id.country_picker_search_box);
            search.setHint(R.string.country_picker_search_hint);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                // Filtering runs after every edit, on the whole text of the box.
                @Override public void afterTextChanged(Editable s) { filter(s.toString()); }
            });
            root.addView(search);
        }

        ListView list = new ListView(context);
        list.setId(R.id.country_picker_list_view);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return shownItems.size(); }
            @Override public Object getItem(int position) { return shownItems.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are plain TextViews, so a recycled view is reused only if it is one. Every
                // property is set again on each bind because a recycled row may have shown a
                // different kind of item.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                row.setPadding(0, pad / 2, 0, pad / 2);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setCompoundDrawablePadding(pad / 2);
                T item = shownItems.get(position);
                // Flag and dialling code are shown only when the dialog was created as a country
                // list and the item really is a Country. Other items show their name with no
                // drawable.
                if (countryList && item instanceof Country) {
                    Country country = (Country) item;
                    row.setText(country.getName() + "  " + country.getDialCode());
                    row.setCompoundDrawablesWithIntrinsicBounds(country.getFlag(), 0, 0, 0);
                } else {
                    row.setText(nameOf(item));
                    row.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // shownItems is read at the tapped position, so after filtering the tap reaches
                // the filtered item, not the one at that index in allItems.
                T item = shownItems.get(position);
                if (pickerListener != null) {
                    pickerListener.onCountrySelected(item);
                }
                dismissAllowingStateLoss();
            }
        });
        // Height 0 with weight 1 lets the list fill whatever space the title and search box leave.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window is widened to full screen on each start, once the dialog window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Keeps the items whose name (or a country's dialling code) contains the query, ignoring case. */
    private void filter(String query) {
        // The query is trimmed and lower-cased, and an empty query keeps everything. The dialling
        // code is compared without case folding, so "91" or "+9" both find "+91".
        String q = query.trim().toLowerCase(Locale.getDefault());
        shownItems.clear();
        for (T item : allItems) {
            boolean match = q.isEmpty() || nameOf(item).toLowerCase(Locale.getDefault()).contains(q)
                    || (item instanceof Country && ((Country) item).getDialCode().contains(q));
            if (match) shownItems.add(item);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Display text is a Country's name, a SearchDataModel's requireName(), or otherwise
     * String.valueOf, which gives "null" for a null item.
     */
    private static String nameOf(Object item) {
        if (item instanceof Country) return ((Country) item).getName();
        if (item instanceof SearchDataModel) return ((SearchDataModel) item).requireName();
        return String.valueOf(item);
    }
}
