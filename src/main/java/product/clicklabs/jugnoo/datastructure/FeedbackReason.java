/*
 * A selectable feedback reason whose public fields are read and changed in place; selected starts
 * false in both constructors.
 */
package product.clicklabs.jugnoo.datastructure;

public class FeedbackReason {

    public String reasonText;
    public int reasonType;
    public boolean selected;
    public boolean allowsOther = false;
    public boolean requiresNote = false;

    public FeedbackReason(String reasonText, int reasonType, boolean allowsOther, boolean requiresNote){
        this.reasonText = reasonText;
        this.reasonType = reasonType;
        this.selected = false;
        this.allowsOther = allowsOther;
        this.requiresNote = requiresNote;
    }

    /**
     * Text-only reason: reasonType stays 0, and allowsOther and requiresNote stay false.
     */
    public FeedbackReason(String reasonText){
        this.reasonText = reasonText;
        this.selected = false;
    }
}
