/*
 * ListView adapter for the ride summary's amount lists. setList replaces the rows and the currency
 * and redraws. getView reuses a recycled row when the ListView offers one and fills in the name
 * and the formatted amount. The isDiscount flag is fixed at construction and decides whether every
 * amount carries a minus prefix.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.DiscountType;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Rows of the ride summary's amount lists (discounts, geofence charges, card payments): the name and
 * the amount in the ride's currency; discounts are shown as deductions ("- amount").
 */
public class EndRideDiscountsAdapter extends BaseAdapter {

	private final Activity activity;
	private final boolean isDiscount;
	private ArrayList<DiscountType> list = new ArrayList<>();
	private String currency;

	public EndRideDiscountsAdapter(Activity activity, boolean isDiscount) {
		this.activity = activity;
		this.isDiscount = isDiscount;
	}

	public void setList(ArrayList<DiscountType> list, String currency) {
		// A null list becomes an empty one, so getCount never dereferences null. A non-null list
		// is kept by reference.
		this.list = list == null ? new ArrayList<DiscountType>() : list;
		this.currency = currency;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DiscountType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not stay stable across setList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the ListView has no recycled row to reuse.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_end_ride_discount, parent, false);
		}
		DiscountType item = list.get(position);
		((TextView) convertView.findViewById(R.id.tvEndRideDiscountName)).setText(item.getName());
		// Utils.formatCurrencyAmount produces the amount text. If it gives X, a discount row reads
		// "- X" and the other lists show X unchanged.
		String amount = Utils.formatCurrencyAmount(currency, item.getAmount(), false);
		((TextView) convertView.findViewById(R.id.tvEndRideDiscountValue)).setText(isDiscount ? "- " + amount : amount);
		return convertView;
	}
}
