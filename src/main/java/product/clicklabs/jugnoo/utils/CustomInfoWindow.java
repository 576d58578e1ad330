/*
 * Map info-window adapter that shows the same title and snippet for every marker. One view is
 * inflated in the constructor and refilled each time the map asks for it. Because getInfoWindow
 * returns that full custom window, getInfoContents returning null has no effect.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import product.clicklabs.jugnoo.white.R;

public class CustomInfoWindow implements GoogleMap.InfoWindowAdapter {

    View infoView;
    String title, snippet;

    public CustomInfoWindow(Activity activity, String title, String snippet) {
        this.infoView = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker is ignored; the text comes only from the values given to the constructor.
        populateView(marker, infoView);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    void populateView(Marker marker, View view) {
        TextView titleTv = ((TextView) view.findViewById(butterknife.R.id.title));
        titleTv.setTypeface(Fonts.titleFont(titleTv.getContext()), Typeface.BOLD);
        titleTv.setText(title);
        // TextUtils.isEmpty also covers null, so a missing title hides the row and leaves only the
        // snippet.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView snippetTv = ((TextView) view.findViewById(R.id.snippet));
        snippetTv.setTypeface(Fonts.bodyFont(snippetTv.getContext()));
        snippetTv.setText(snippet);
        // The same applies to the snippet, so both rows can be hidden, leaving an empty window.
        snippetTv.setVisibility(TextUtils.isEmpty(snippet) ? View.GONE : View.VISIBLE);
    }
}
