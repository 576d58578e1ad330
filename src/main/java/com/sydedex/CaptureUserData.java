/*
 * Profile of the app user, filled through Builder. userId is the only value that changes later,
 * through setUserId.
 */
package com.sydedex;

/**
 * The app user as registered with the chat server, built through Builder.
 */
public class CaptureUserData {
    /**
     * Stays null until the server answers the registration. HippoConfig then sets it from the
     * response.
     */
    private Long userId;
    private String userUniqueKey;
    private String fullName;
    private String email;
    private String phoneNumber;
    private String city;
    /**
     * Latitude and longitude stay 0.0 when not set, and HippoConfig sends those zeros to the
     * server as they are.
     */
    private double latitude;
    private double longitude;
    private boolean fetchBusinessLang;

    public Long getUserId() {
        return userId;
    }

    /**
     * The only setter outside the builder. HippoConfig calls it from its registration callback on
     * the same object the caller built.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserUniqueKey() {
        return userUniqueKey;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isFetchBusinessLang() {
        return fetchBusinessLang;
    }

    public static class Builder {
        private final CaptureUserData data = new CaptureUserData();

        /**
         * The builder setters store values without checking them. Null strings are kept and passed
         * on to the registration request.
         */
        public Builder userUniqueKey(String userUniqueKey) {
            data.userUniqueKey = userUniqueKey;
            return this;
        }

        public Builder fullName(String fullName) {
            data.fullName = fullName;
            return this;
        }

        public Builder email(String email) {
            data.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            data.phoneNumber = phoneNumber;
            return this;
        }

        public Builder city(String city) {
            data.city = city;
            return this;
        }

        public Builder latitude(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            data.longitude = longitude;
            return this;
        }

        public Builder fetchBusinessLang(boolean fetchBusinessLang) {
            data.fetchBusinessLang = fetchBusinessLang;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. HippoConfig keeps a reference to this
         * object and mutates it.
         */
        public CaptureUserData build() {
            return data;
        }
    }
}
