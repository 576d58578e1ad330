/*
 * Checks CountryPicker.getCountryByDialCode under two default locales. A code with a leading plus,
 * or with a leading space instead, finds India. The shared +1 resolves to the United States under
 * a UK locale and to Canada under a Canadian one. An unknown code and an empty one both give null.
 */
package com.country.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lookup the login and contact dialogs rest on: the dial code shown in the field back to its country. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryPickerTest {

    @Test
    public void dialCodeFindsItsCountry() {
        // The default locale is shared by the whole JVM, so it is put back in finally and other
        // tests do not run under UK or Canadian settings.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.UK);
            assertEquals("IN", CountryPicker.getCountryByDialCode("+91").getCode());
            assertEquals("IN", CountryPicker.getCountryByDialCode(" 91").getCode());
            // +1 is shared: without a Canadian device it stands for the United States
            assertEquals("US", CountryPicker.getCountryByDialCode("+1").getCode());
            Locale.setDefault(Locale.CANADA);
            assertEquals("CA", CountryPicker.getCountryByDialCode("+1").getCode());
            assertNull(CountryPicker.getCountryByDialCode("+999"));
            assertNull(CountryPicker.getCountryByDialCode(""));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
