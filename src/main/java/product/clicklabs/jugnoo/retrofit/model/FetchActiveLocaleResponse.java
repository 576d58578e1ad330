/*
 * Holds the list of active locales the server returns, each a locale code paired with a display
 * name.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.List;

public class FetchActiveLocaleResponse extends FeedCommonResponse {

    @SerializedName("locale_set")
    @Expose
    private List<Locale> localeSet;

    public List<Locale> getLocaleSet() {
        return localeSet;
    }

    public static class Locale {

        @SerializedName("locale")
        @Expose
        private String locale;
        @SerializedName("name")
        @Expose
        private String name;

        public String getLocale() {
            return locale;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter in the file; it replaces the name while the locale code stays fixed.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

}
