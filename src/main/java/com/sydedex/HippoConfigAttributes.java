/*
 * Settings for HippoConfig.initHippoConfig, filled through Builder. That method copies the app
 * key, type, provider and user into the singleton, persists the key and colours, and sends the
 * device token with the registration.
 */
package com.sydedex;

/**
 * Settings handed to HippoConfig.initHippoConfig, built through Builder.
 */
public class HippoConfigAttributes {
    private String environment;
    /**
     * initHippoConfig copies this into the global HippoConfig.DEBUG.
     */
    private boolean showLog;
    /**
     * Sent to the server as app_secret_key and also saved in CommonData.
     */
    private String appKey;
    private String appType;
    /**
     * HippoConfig keeps this same object and sets its userId once registration succeeds. When it
     * is null, registration carries no user fields.
     */
    private CaptureUserData captureUserData;
    private String provider;
    /**
     * A null token is sent to the server as an empty string.
     */
    private String deviceToken;
    /**
     * When this is null, initHippoConfig leaves the previously saved colours unchanged.
     */
    private HippoColorConfig colorConfig;
    private AdditionalInfo additionalInfo;

    public String getEnvironment() {
        return environment;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppType() {
        return appType;
    }

    public CaptureUserData getCaptureUserData() {
        return captureUserData;
    }

    public String getProvider() {
        return provider;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public HippoColorConfig getColorConfig() {
        return colorConfig;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public static class Builder {
        private final HippoConfigAttributes attributes = new HippoConfigAttributes();

        public Builder setEnvironment(String environment) {
            attributes.environment = environment;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            attributes.showLog = showLog;
            return this;
        }

        public Builder setAppKey(String appKey) {
            attributes.appKey = appKey;
            return this;
        }

        public Builder setAppType(String appType) {
            attributes.appType = appType;
            return this;
        }

        public Builder setCaptureUserData(CaptureUserData captureUserData) {
            attributes.captureUserData = captureUserData;
            return this;
        }

        public Builder setProvider(String provider) {
            attributes.provider = provider;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            attributes.deviceToken = deviceToken;
            return this;
        }

        public Builder setColorConfig(HippoColorConfig colorConfig) {
            attributes.colorConfig = colorConfig;
            return this;
        }

        public Builder setAdditionalInfo(AdditionalInfo additionalInfo) {
            attributes.additionalInfo = additionalInfo;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later setter calls still change it.
         */
        public HippoConfigAttributes build() {
            return attributes;
        }
    }
}
