/*
 * Hosts the support screens in one container and chooses the first one from the launching intent.
 * Without a "FromBad" extra, or with 0, it adds SupportMainFragment. Otherwise it maps
 * "product_type" to a ProductType, loads the ride or order summary through ApiGetRideSummary and
 * keeps the ride data, history datum and panel items in fields. It then opens the ride-issues
 * screen (fromBad 1) or tells the main fragment to show content or an error. Child fragments read
 * those fields through the getters and set the title and invoice icon.
 */
package product.clicklabs.jugnoo.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.apis.ApiGetRideSummary;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.fragments.RideSummaryFragment;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.support.fragments.SupportMainFragment;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.support.models.SupportCategory;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class SupportActivity extends BaseAppCompatActivity {

	private RelativeLayout rootLayout;
	private TextView titleView;
	private ImageView backButton, invoiceImage;
	private LinearLayout containerLayout;

	/**
	 * Set only by a successful summary load, so the getters return null until that callback
	 * arrives.
	 */
	private EndRideData rideData;
	private HistoryResponse.Datum datum;
	private ArrayList<ShowPanelResponse.Item> panelItems;

	/**
	 * 0 opens the general support menu and 1 jumps to ride issues once the summary loads. It is
	 * read only when the "FromBad" key is present, and a non-int value under that key reads as -1.
	 */
	public int fromBad = 0;
	private int engagementId = -1;
	private int orderId = -1;
	private int productType = ProductType.NOT_SURE.getOrdinal();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_support);

		rootLayout = (RelativeLayout) findViewById(R.id.relative);
		new ASSL(this, rootLayout, 1134, 720, false);

		// The three ids are read in the same branch, so without the "FromBad" key they keep their
		// -1 and NOT_SURE defaults.
		if (getIntent().hasExtra("FromBad")) {
			fromBad = getIntent().getExtras().getInt("FromBad", -1);
			engagementId = getIntent().getExtras().getInt("engagement_id", -1);
			orderId = getIntent().getExtras().getInt("order_id", -1);
			productType = getIntent().getExtras().getInt("product_type", ProductType.NOT_SURE.getOrdinal());
		}

		containerLayout = (LinearLayout) findViewById(R.id.linearLayoutContainer);

		titleView = (TextView) findViewById(R.id.textViewTitle);
		titleView.setTypeface(Fonts.getTitleTypeface(this));

		backButton = (ImageView) findViewById(R.id.imageViewBack);
		invoiceImage = (ImageView) findViewById(R.id.imageViewInvoice);

		titleView.setText(MyApplication.getInstance().supportMenuName);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateBack();
			}
		});

		// The main fragment becomes the single back-stack entry, so navigateBack finishes the
		// activity from it instead of leaving the container empty.
		if (fromBad == 0) {
			getSupportFragmentManager().beginTransaction()
					.add(containerLayout.getId(), new SupportMainFragment(), SupportMainFragment.class.getName())
					.addToBackStack(SupportMainFragment.class.getName())
					.commitAllowingStateLoss();
		} else {
			ProductType productTypeCheck = ProductType.NOT_SURE;
			// Only AUTO changes the category, to the ENDED engagement status ordinal; every other
			// type keeps SupportCategory.NOT_SURE. A value matching none of the listed types, such
			// as the default, leaves ProductType.NOT_SURE.
			int productCategory = SupportCategory.NOT_SURE.getOrdinal();
			if(productType == ProductType.AUTO.getOrdinal()) {
				productTypeCheck = ProductType.AUTO;
				productCategory = EngagementStatus.ENDED.getOrdinal();
			} else if(productType == ProductType.FRESH.getOrdinal()) {
				productTypeCheck = ProductType.FRESH;
			} else if(productType == ProductType.MEALS.getOrdinal()) {
				productTypeCheck = ProductType.MEALS;
			} else if(productType == ProductType.GROCERY.getOrdinal()) {
				productTypeCheck = ProductType.GROCERY;
			} else if(productType == ProductType.MENUS.getOrdinal()) {
				productTypeCheck = ProductType.MENUS;
			} else if(productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
				productTypeCheck = ProductType.DELIVERY_CUSTOMER;
			} else if(productType == ProductType.PAY.getOrdinal()) {
				productTypeCheck = ProductType.PAY;
			}
			loadRideSummary(this, productTypeCheck, productCategory);
			setTitleText(getResources().getString(R.string.support_screen_tv_support_ride_issues_title));
		}
	}



	@Override
	protected void onDestroy() {
		if (rootLayout != null) {
			ASSL.releaseViews(rootLayout);
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		HomeActivity.checkForAccessTokenChange(this);
	}

	public void navigateBack() {
		Utils.hideSoftKeyboard(this, containerLayout);

		// One entry means only the first support screen is left, so the activity finishes with a
		// left slide. With more entries the top fragment is popped and the one hidden under it
		// returns.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		} else {
			super.onBackPressed();
		}
	}

	public void setTitleText(String title) {
		titleView.setText(title);
		// Every title change also hides the invoice icon, so setInvoiceVisibility has to be called
		// afterwards to show it again.
		invoiceImage.setVisibility(View.GONE);
	}

	public LinearLayout getContainerLayout() {
		return containerLayout;
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	public void loadRideSummary(Activity activity, ProductType productType, int productCategory) {
		try {
			// The fixed fare sent is 0 when Data.autoData has no fare structure. An exception
			// while starting the request is only printed, and then no callback runs.
			new ApiGetRideSummary(activity, Data.userData.accessToken, engagementId, orderId, Data.autoData.getFareStructure() == null ? 0 : Data.autoData.getFareStructure().getFixedFare(),
					new ApiGetRideSummary.Callback() {

						@Override
						public boolean onError(String message) {
							// In direct mode no SupportMainFragment was added, so errors are not
							// routed to it.
							if(fromBad != 1) {
								getMainFragment().showError();
							}
							return false;
						}

						@Override
						public void onSuccess(EndRideData endRideData, HistoryResponse.Datum datum, ArrayList<ShowPanelResponse.Item> panelItems) {
							// Kept in fields because showRideIssues and the child fragments read
							// the results from here rather than from the callback.
							rideData = endRideData;
							SupportActivity.this.datum = datum;
							SupportActivity.this.panelItems = panelItems;

							if (fromBad == 1) {
								showRideIssues(EngagementStatus.ENDED.getOrdinal());
							} else {
								getMainFragment().showContent();
							}
						}

						@Override
						public void onFailure() {
							if(fromBad != 1) {
								getMainFragment().showError();
							}
						}

						@Override
						public void onNoRetry(View view) {
						}

						@Override
						public void onRetry(View view) {
							// Reruns the request with the category and product type of the first
							// call.
							loadRideSummary(activity, productType, productCategory);
						}

					}).getRideSummaryAPI(productCategory, productType, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Show ride summary screen
	 */
	public void showRideSummary(EndRideData endRideData, boolean isDeliveryCustomerSupport, int status){
		// Skipped while a RideSummaryFragment is registered under its tag. The engagement id
		// string is parsed to int, so a non-numeric id throws. The fragment to hide is looked up
		// by the name of the top back-stack entry. That name matches its tag because each
		// transaction uses the same string for both.
		if (!new TransactionUtils().isFragmentShown(this, RideSummaryFragment.class.getName())) {
			this.getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
					.add(this.getContainerLayout().getId(), RideSummaryFragment.newInstance(Integer.parseInt(endRideData.engagementId), endRideData, isDeliveryCustomerSupport, status), RideSummaryFragment.class.getName())
					.addToBackStack(RideSummaryFragment.class.getName())
					.hide(this.getSupportFragmentManager().findFragmentByTag(this.getSupportFragmentManager().getBackStackEntryAt(this.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
					.commitAllowingStateLoss();
		}
	}

	/**
	 * Show ride issues screen
	 */
	public void showRideIssues(int status){
		// Each id stays -1 when its source is null or, for the engagement id, not numeric.
		// Example: rideData null and datum with order 42 gives engId -1 and orderId 42.
		int engId = -1;
		try {
			engId = Integer.parseInt(rideData.engagementId);
		} catch(Exception e){
		}
		int orderId = -1;
		try {
			orderId = datum.getOrderId();
		} catch(Exception e){
		}
		try {
			// Opens only when panel items arrived and rideData or datum is set. The missed-ride
			// ids go as -1 and the car number as empty.
			if (rideData != null || datum != null) {
				if(this.panelItems != null) {
					new TransactionUtils().showRideIssuesScreen(this, this.getContainerLayout(),
							engId, orderId, rideData, this.panelItems, fromBad, false, status, datum, -1, -1, "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SupportMainFragment getMainFragment() {
		// Null when no SupportMainFragment holds that tag, as in direct mode.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(SupportMainFragment.class.getName());
		if (fragment instanceof SupportMainFragment) {
			return (SupportMainFragment) fragment;
		}

		return null;
	}

	public HistoryResponse.Datum getDatum() {
		return datum;
	}

	public void setInvoiceClickListener(View.OnClickListener listener) {
		invoiceImage.setOnClickListener(listener);
	}

	public void setInvoiceVisibility(int invoiceVisibility) {
		invoiceImage.setVisibility(invoiceVisibility);
	}

	public EndRideData getRideData() {
		return rideData;
	}

	public ArrayList<ShowPanelResponse.Item> getPanelItems() {
		return panelItems;
	}
}
