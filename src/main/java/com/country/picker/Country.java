/*
 * Immutable value for one picker country. All four fields are set once in the constructor and only
 * read afterwards, and toString joins the name and dialling code, e.g. "India (+91)".
 */
package com.country.picker;

import java.io.Serializable;

/** A country of the picker: name, ISO code, dialling code ("+91") and flag drawable. */
public class Country implements Serializable {
    private final String code;
    private final String name;
    private final String dialCode;
    /**
     * Drawable resource id. CountryPicker fills it with a placeholder chosen from the code's
     * letters.
     */
    private final int flag;

    public Country(String code, String name, String dialCode, int flag) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    /** ISO 3166-1 alpha-2 code, e.g. "IN". */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** Dialling code with its plus sign, e.g. "+91". */
    public String getDialCode() {
        return dialCode;
    }

    /** Drawable resource of the flag. */
    public int getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return name + " (" + dialCode + ")";
    }
}
