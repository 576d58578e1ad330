/*
 * Builds one TextView per Tag, copies the Tag's text, sp size and colours into it, and stacks the
 * labels top to bottom in this LinearLayout.
 */
package product.clicklabs.jugnoo.utils.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Shows a group of Tags, one label each, in the order given. */
public class TagView extends LinearLayout {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation puts each label on its own row; the one-argument constructor also
        // ends up here.
        setOrientation(VERTICAL);
    }

    /**
     * Appends after any existing children without removing them, so calling twice shows both
     * lists; an empty list adds nothing.
     */
    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.getText());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTextSize());
            label.setTextColor(tag.getTextColor());
            label.setBackgroundColor(tag.getBackgroundColor());
            addView(label);
        }
    }
}
