/*
 * Static-only utility; the private constructor keeps it from being instantiated.
 */
package com.mivevex.pay.utils;

/**
 * Helpers of the pay module.
 */
public final class CommonMethods {

    private CommonMethods() {
    }

    /**
     * The phone number in typed text: its digits without a leading country code (the last ten), or "" when the
     * text is not a phone number (for example a payment address like name@bank).
     */
    public static String parsePhoneNumber(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        // Only an optional leading plus, digits, spaces, parentheses and hyphens pass, so any
        // letter or @ means the text is no number.
        if (!trimmed.matches("\\+?[0-9 ()-]+")) {
            return "";
        }
        String digits = trimmed.replaceAll("[^0-9]", "");
        // Fewer than ten digits is too short: "12345" gives "".
        if (digits.length() < 10) {
            return "";
        }
        // Keeps the last ten digits: "919876543210" gives "9876543210".
        return digits.substring(digits.length() - 10);
    }
}
