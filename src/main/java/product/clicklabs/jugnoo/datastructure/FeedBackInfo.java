/*
 * Carries one feedback screen's setup: a title, the reasons a user can pick and image badges, each
 * badge keeping its own checked state. Everything except that checked flag is fixed at
 * construction, and the lists are stored as passed, so later changes a caller makes to them show
 * through the getters.
 */
package product.clicklabs.jugnoo.datastructure;

import java.util.ArrayList;

public class FeedBackInfo {

    private String title;
    private ArrayList<FeedbackReason> reasons;
    /**
     * The empty list is replaced by whatever the constructor receives, null included.
     */
    private ArrayList<ImageBadges> badges  = new ArrayList<>();
    private int feedbackType;


    public FeedBackInfo(int feedbackType, String title, ArrayList<ImageBadges> badges, ArrayList<FeedbackReason> reasons){
        this.title = title;
        this.badges = badges;
        this.reasons = reasons;
        this.feedbackType = feedbackType;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ImageBadges> getBadges() {
        return badges;
    }

    public ArrayList<FeedbackReason> getReasons() {
        return reasons;
    }

    /**
     * One badge: highlighted and clickable come from the constructor, while checked starts false
     * and is the only value that changes, through setChecked.
     */
    public static class ImageBadges{
        private String imageUrl;
        private int  badgeCount;
        private String label;
        private boolean highlighted, clickable, checked;

        public ImageBadges(String imageUrl, int badgeCount, String label,
                           boolean highlighted, boolean clickable){
            this.badgeCount = badgeCount;
            this.label = label;
            this.imageUrl = imageUrl;
            this.highlighted = highlighted;
            this.clickable = clickable;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean isClickable() {
            return clickable;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public String getLabel() {
            return label;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}
