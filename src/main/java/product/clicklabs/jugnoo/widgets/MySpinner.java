/*
 * Overrides setSelection so that, after the base class sets the position, an extra listener hears
 * onItemSelected for it, including when the position equals the one already selected. This
 * listener is separate from the one given to setOnItemSelectedListener.
 */
package product.clicklabs.jugnoo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that also reports picking the item that is already selected, through
 * setOnItemSelectedEvenIfUnchangedListener.
 */
public class MySpinner extends AppCompatSpinner {

	private AdapterView.OnItemSelectedListener listener;

	public MySpinner(Context context) {
		super(context);
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		// Calls the extra listener directly with the selected view and id; when none is set,
		// nothing happens beyond the base call.
		if (listener != null && position == getSelectedItemPosition()) {
			listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}

	public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
		this.listener = listener;
	}
}
