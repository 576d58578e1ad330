/*
 * Single-method callback through which the dialog hands over the tapped item.
 */
package com.country.picker;

/** Receives the item picked in a CountryPicker or CountryPickerDialog. */
public interface OnCountryPickerListener<T> {
    void onCountrySelected(T item);
}
