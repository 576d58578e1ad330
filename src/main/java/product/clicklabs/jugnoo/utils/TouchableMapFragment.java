package product.clicklabs.jugnoo.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment whose map view sits inside a TouchableWrapper, so a listener hears the user's
 * touches on the map (MapStateListener).
 */
public class TouchableMapFragment extends SupportMapFragment {

	private TouchableWrapper touchableWrapper;
	private TouchableWrapper.OnTouchListener pendingListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mapView = super.onCreateView(inflater, container, savedInstanceState);
		touchableWrapper = new TouchableWrapper(inflater.getContext());
		touchableWrapper.addView(mapView);
		if (pendingListener != null) {
			touchableWrapper.setTouchListener(pendingListener);
		}
		return touchableWrapper;
	}

	/** Set before or after the view exists; the wrapper gets it either way. */
	public void setTouchListener(TouchableWrapper.OnTouchListener listener) {
		pendingListener = listener;
		if (touchableWrapper != null) {
			touchableWrapper.setTouchListener(listener);
		}
	}
}
