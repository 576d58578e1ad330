/*
 * Gson reads the partner block into this object and its Banner and ReferEarnData parts; callers
 * only read getters, as there is no logic here. Unlike the other response models, no field carries
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation would leave every field null,
 * while a default Gson reads them. Every field is a reference type, so any key the answer omits
 * reads as null.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A partner programme offered to the user, as the rides part of the login answer sends it
 * ("v2_partner_data", "v2_partner_data_new"), read by the partner screens and the partner dialog.
 */
public class PartnerData {

    /** One banner of the partner screens: a picture and the video it plays. */
    public static class Banner {
        /**
         * Image and video are independent strings; either may be null without the other.
         */
        @SerializedName("banner_image")
        private String bannerImage;
        @SerializedName("banner_video")
        private String bannerVideo;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBannerVideo() {
            return bannerVideo;
        }
    }

    /** The texts of the refer-and-earn screen. */
    public static class ReferEarnData {
        /**
         * Three sections, each with a title and description, and the two refer sections also with
         * an action label; any of them may be null.
         */
        @SerializedName("make_money_title")
        private String makeMoneyTitle;
        @SerializedName("make_money_desc")
        private String makeMoneyDesc;
        @SerializedName("refer_customer_title")
        private String referCustomerTitle;
        @SerializedName("refer_customer_desc")
        private String referCustomerDesc;
        @SerializedName("refer_customer_action")
        private String referCustomerAction;
        @SerializedName("refer_driver_title")
        private String referDriverTitle;
        @SerializedName("refer_driver_desc")
        private String referDriverDesc;
        @SerializedName("refer_driver_action")
        private String referDriverAction;
        @SerializedName("gif_url")
        private String gifUrl;

        public String getGifUrl() {
            return gifUrl;
        }

        public String getMakeMoneyTitle() {
            return makeMoneyTitle;
        }

        public String getMakeMoneyDesc() {
            return makeMoneyDesc;
        }

        public String getReferCustomerTitle() {
            return referCustomerTitle;
        }

        public String getReferCustomerDesc() {
            return referCustomerDesc;
        }

        public String getReferCustomerAction() {
            return referCustomerAction;
        }

        public String getReferDriverTitle() {
            return referDriverTitle;
        }

        public String getReferDriverDesc() {
            return referDriverDesc;
        }

        public String getReferDriverAction() {
            return referDriverAction;
        }
    }

    /**
     * Null when the answer has no refer_earn_data, so callers must check before reading its texts.
     */
    @SerializedName("refer_earn_data")
    private ReferEarnData referEarnData;
    @SerializedName("title")
    private String title;
    @SerializedName("refer_win_image")
    private String referWinImage;

    public String getReferWinImage() {
        return referWinImage;
    }
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Image and video come in full-time and part-time pairs, each its own string with no fallback
     * between them.
     */
    @SerializedName("full_time_image")
    private String fullTimeImage;
    @SerializedName("part_time_image")
    private String partTimeImage;
    @SerializedName("full_time_video")
    private String fullTimeVideo;
    @SerializedName("part_time_video")
    private String partTimeVideo;
    /**
     * Boxed, so an absent flag is null rather than 0, and unboxing it into an int would throw.
     */
    @SerializedName("visibility_flag")
    private Integer visibilityFlag;
    /**
     * Two separate banner lists, to-do and benefits, each null when absent.
     */
    @SerializedName("todo_banners")
    private List<Banner> todoBanners;
    @SerializedName("benefit_banners")
    private List<Banner> benefitBanners;

    public ReferEarnData getReferEarnData() {
        return referEarnData;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFullTimeImage() {
        return fullTimeImage;
    }

    public String getPartTimeImage() {
        return partTimeImage;
    }

    public String getFullTimeVideo() {
        return fullTimeVideo;
    }

    public String getPartTimeVideo() {
        return partTimeVideo;
    }

    public Integer getVisibilityFlag() {
        return visibilityFlag;
    }

    public List<Banner> getTodoBanners() {
        return todoBanners;
    }

    public List<Banner> getBenefitBanners() {
        return benefitBanners;
    }
}
