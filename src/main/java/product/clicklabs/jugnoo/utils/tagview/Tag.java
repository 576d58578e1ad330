/*
 * Plain value holder for one label's text and styling; TagView reads every getter once while
 * building the label's TextView, so a setter called after addTags does not change labels already
 * shown.
 */
package product.clicklabs.jugnoo.utils.tagview;

import android.graphics.Color;

/** One label shown by a TagView: its text, text size (sp), text colour and background colour. */
public class Tag {
    private final String text;
    /**
     * TagView treats this as scaled pixels, so the default of 14 follows the user's font scale.
     */
    private float textSize = 14f;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;

    public Tag(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
}
