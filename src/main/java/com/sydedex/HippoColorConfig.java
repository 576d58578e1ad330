/*
 * Keeps chat colours as raw strings set through Builder and turns them into ARGB ints only when a
 * getter reads them. Parsing goes through parse, which falls back to a built-in default when the
 * stored string is null or cannot be parsed. Nothing is validated when set, so a bad value
 * surfaces only as the default colour at read time. Getters exist only for the action bar
 * background and text.
 */
package com.sydedex;

import android.graphics.Color;

/**
 * Colours of the chat screens as #RRGGBB strings, built through Builder; a colour not set reads as
 * the default of its screen part.
 */
public class HippoColorConfig {
    /**
     * Each field holds whatever string the builder received, or null when it was not set.
     */
    private String hippoActionBarBg;
    private String hippoActionBarText;
    private String hippoBgMessageYou;
    private String hippoBgMessageFrom;
    private String hippoPrimaryTextMsgYou;
    private String hippoMessageRead;
    private String hippoPrimaryTextMsgFrom;
    private String hippoSecondaryTextMsgYou;
    private String hippoSecondaryTextMsgFrom;
    private String hippoTextColorPrimary;
    private String hippoTextColorSecondary;
    private String hippoChannelDateText;
    private String hippoChatBg;
    private String hippoBorderColor;
    private String hippoChatDateText;
    private String hippoThemeColorPrimary;
    private String hippoThemeColorSecondary;
    private String hippoTypeMessageBg;
    private String hippoTypeMessageHint;
    private String hippoTypeMessageText;
    private String hippoChannelBg;
    private String hippoChannelItemBg;

    /**
     * Resolves value, or fallback when value is null. For example, parse(null, "#FFFFFF") gives
     * parseColor("#FFFFFF"), which is opaque white, 0xFFFFFFFF.
     */
    private static int parse(String value, String fallback) {
        try {
            return Color.parseColor(value != null ? value : fallback);
        } catch (IllegalArgumentException e) {
            // The fallback is parsed again here without a catch, so it must itself be a valid
            // colour string.
            return Color.parseColor(fallback);
        }
    }

    public int getHippoActionBarBg() {
        // With no colour set, or one that cannot be parsed, this returns opaque white.
        return parse(hippoActionBarBg, "#FFFFFF");
    }

    public int getHippoActionBarText() {
        // With no colour set, or one that cannot be parsed, this returns the colour of "#2F221B".
        return parse(hippoActionBarText, "#2F221B");
    }

    /**
     * The setters only store strings; any format check happens later in parse.
     */
    public static class Builder {
        private final HippoColorConfig config = new HippoColorConfig();

        public Builder hippoActionBarBg(String color) {
            config.hippoActionBarBg = color;
            return this;
        }

        public Builder hippoActionBarText(String color) {
            config.hippoActionBarText = color;
            return this;
        }

        public Builder hippoBgMessageYou(String color) {
            config.hippoBgMessageYou = color;
            return this;
        }

        public Builder hippoBgMessageFrom(String color) {
            config.hippoBgMessageFrom = color;
            return this;
        }

        public Builder hippoPrimaryTextMsgYou(String color) {
            config.hippoPrimaryTextMsgYou = color;
            return this;
        }

        public Builder hippoMessageRead(String color) {
            config.hippoMessageRead = color;
            return this;
        }

        public Builder hippoPrimaryTextMsgFrom(String color) {
            config.hippoPrimaryTextMsgFrom = color;
            return this;
        }

        public Builder hippoSecondaryTextMsgYou(String color) {
            config.hippoSecondaryTextMsgYou = color;
            return this;
        }

        public Builder hippoSecondaryTextMsgFrom(String color) {
            config.hippoSecondaryTextMsgFrom = color;
            return this;
        }

        public Builder hippoTextColorPrimary(String color) {
            config.hippoTextColorPrimary = color;
            return this;
        }

        public Builder hippoTextColorSecondary(String color) {
            config.hippoTextColorSecondary = color;
            return this;
        }

        public Builder hippoChannelDateText(String color) {
            config.hippoChannelDateText = color;
            return this;
        }

        public Builder hippoChatBg(String color) {
            config.hippoChatBg = color;
            return this;
        }

        public Builder hippoBorderColor(String color) {
            config.hippoBorderColor = color;
            return this;
        }

        public Builder hippoChatDateText(String color) {
            config.hippoChatDateText = color;
            return this;
        }

        public Builder hippoThemeColorPrimary(String color) {
            config.hippoThemeColorPrimary = color;
            return this;
        }

        public Builder hippoThemeColorSecondary(String color) {
            config.hippoThemeColorSecondary = color;
            return this;
        }

        public Builder hippoTypeMessageBg(String color) {
            config.hippoTypeMessageBg = color;
            return this;
        }

        public Builder hippoTypeMessageHint(String color) {
            config.hippoTypeMessageHint = color;
            return this;
        }

        public Builder hippoTypeMessageText(String color) {
            config.hippoTypeMessageText = color;
            return this;
        }

        public Builder hippoChannelBg(String color) {
            config.hippoChannelBg = color;
            return this;
        }

        public Builder hippoChannelItemBg(String color) {
            config.hippoChannelItemBg = color;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls made after build
         * still change the returned config.
         */
        public HippoColorConfig build() {
            return config;
        }
    }
}
