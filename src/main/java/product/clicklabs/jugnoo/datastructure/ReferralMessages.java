/*
 * Holds the texts and numbers of the referral invite. The constructor sets the six public texts
 * and the link. Bonuses, state, media list, bonus amount and the earnings figures are filled later
 * through setters, so until then the numbers read 0, the media list is null and isState is false.
 * The three extra strings start as empty text, so their getters return "" rather than null unless
 * a setter passes null.
 */
package product.clicklabs.jugnoo.datastructure;

import java.util.ArrayList;

import product.clicklabs.jugnoo.retrofit.model.MediaInfo;

public class ReferralMessages {

    /**
     * Public and mutable, read and written directly with no getters or setters.
     */
    public String title, message, shareMessage, shareTitle, buttonText, footer;

    private String link;
    private double referrerBonus;
    private double refereeBonus;
    /**
     * Kept as the raw int; isState turns it into a flag.
     */
    private int state;
    private ArrayList<MediaInfo> mediaInfoList;
    private double bonusAmount;

    public ReferralMessages(String title, String message, String shareMessage, String shareTitle, String buttonText, String footer, String link) {
        this.title = title;
        this.message = message;
        this.shareMessage = shareMessage;
        this.shareTitle = shareTitle;
        this.buttonText = buttonText;
        this.footer = footer;
        this.link = link;
    }

    /**
     * Only the value 1 counts as true; the default 0 and any other number, such as 2 or -1, read
     * as false.
     */
    public boolean isState() {
        return state == 1;
    }

    public double getRefereeBonus() {
        return refereeBonus;
    }

    public double getReferrerBonus() {
        return referrerBonus;
    }

    /**
     * Returns the list given to setMediaInfoList itself, or null if it was never set.
     */
    public ArrayList<MediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public String getLink() {
        return link;
    }


    public void setState(int state) {
        this.state = state;
    }

    public void setRefereeBonus(double refereeBonus) {
        this.refereeBonus = refereeBonus;
    }

    public void setReferrerBonus(double referrerBonus) {
        this.referrerBonus = referrerBonus;
    }

    public void setMediaInfoList(ArrayList<MediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    /** Referral figures and texts of the invite screens, filled where the login answer is read. */
    private double referralEarnedTotal, referralEarnedToday;
    /**
     * These start as empty text, so a screen that reads them before the setters run gets ""
     * instead of null.
     */
    private String referralShortMessage = "", fbShareCaption = "", referralInfo = "";

    public double getReferralEarnedTotal() {
        return referralEarnedTotal;
    }

    public void setReferralEarnedTotal(double referralEarnedTotal) {
        this.referralEarnedTotal = referralEarnedTotal;
    }

    public double getReferralEarnedToday() {
        return referralEarnedToday;
    }

    public void setReferralEarnedToday(double referralEarnedToday) {
        this.referralEarnedToday = referralEarnedToday;
    }

    public String getReferralShortMessage() {
        return referralShortMessage;
    }

    public void setReferralShortMessage(String referralShortMessage) {
        this.referralShortMessage = referralShortMessage;
    }

    public String getFbShareCaption() {
        return fbShareCaption;
    }

    public void setFbShareCaption(String fbShareCaption) {
        this.fbShareCaption = fbShareCaption;
    }

    public String getReferralInfo() {
        return referralInfo;
    }

    public void setReferralInfo(String referralInfo) {
        this.referralInfo = referralInfo;
    }
}
