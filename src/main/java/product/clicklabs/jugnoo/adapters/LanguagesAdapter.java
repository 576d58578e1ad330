/*
 * Lists the languages passed to setLocales, copied into the adapter's own list, with a null list
 * leaving it empty. Each bind compares the app's current language from
 * LocaleHelper.getDefaultLanguage with the row's locale code and shows the tick only on the match.
 * A tap just hands the row's Locale to the callback. The tick moves only after the app language
 * changes and the rows are bound again.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.retrofit.model.FetchActiveLocaleResponse;
import product.clicklabs.jugnoo.utils.LocaleHelper;
import product.clicklabs.jugnoo.white.R;

/**
 * The languages the server offers; the one in use carries a tick, and a tap reports the language.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    private final Activity activity;
    private final Callback callback;
    /**
     * The adapter's own list, empty until setLocales fills it.
     */
    private final List<FetchActiveLocaleResponse.Locale> locales = new ArrayList<>();

    public LanguagesAdapter(Activity activity, RecyclerView recyclerView, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setLocales(List<FetchActiveLocaleResponse.Locale> locales) {
        // Clears before adding, so each call replaces the list rather than appending to it.
        this.locales.clear();
        if (locales != null) {
            this.locales.addAll(locales);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FetchActiveLocaleResponse.Locale locale = locales.get(position);
        holder.tvLanguage.setText(locale.getName());
        // Case is ignored, so a current language "en" ticks a locale "EN". Visibility is set both
        // ways because holders are recycled.
        holder.ivSelected.setVisibility(LocaleHelper.getDefaultLanguage(activity).equalsIgnoreCase(locale.getLocale())
                ? View.VISIBLE : View.GONE);
        // Captures the Locale bound here rather than a position, so a tap reports the language
        // this row last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLanguageSelected(locale);
            }
        });
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    public interface Callback {
        void onLanguageSelected(FetchActiveLocaleResponse.Locale languageLocale);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLanguage;
        final ImageView ivSelected;

        ViewHolder(View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
            ivSelected = itemView.findViewById(R.id.ivLanguageSelected);
        }
    }
}
