/*
 * Everything the screen needs comes from its arguments, with the item carried as Gson JSON, and
 * readArguments loads them into fields at each view creation before anything else reads them. The
 * item's action type then decides which controls show: a comment box with a submit button, a call
 * button, or neither. Submitting posts the comment together with whichever ride or order ids are
 * set, and a success answer closes the screen through the back action. The title follows
 * parentName or the item text, and it is set again each time the fragment is shown after being
 * hidden.
 */
package product.clicklabs.jugnoo.support.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.support.models.ActionType;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * One support item at the end of the tree: its answer, and, as its action type says, a comment box
 * that raises a support ticket (generate_support_ticket) or a button that calls support.
 */
@SuppressLint("ValidFragment")
public class SupportFAQItemFragment extends Fragment {

	private int engagementId, orderId, productType;
	private String rideDate, parentName, phoneNo, orderDate, supportNumber;
	private ShowPanelResponse.Item item;
	private EditText editTextComment;

	public static SupportFAQItemFragment newInstance(int engagementId, String rideDate, String parentName, ShowPanelResponse.Item item,
													 String phoneNo, int orderId, String orderDate, String supportNumber, int productType) {
		SupportFAQItemFragment fragment = new SupportFAQItemFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("engagement_id", engagementId);
		bundle.putString("ride_date", rideDate);
		bundle.putString("parent_name", parentName);
		bundle.putString("item", new Gson().toJson(item, ShowPanelResponse.Item.class));
		bundle.putString("phone_no", phoneNo);
		bundle.putInt("order_id", orderId);
		bundle.putString("order_date", orderDate);
		bundle.putString("support_number", supportNumber);
		bundle.putInt("product_type", productType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Int arguments default to 0 when absent, which submitTicket reads as no ride or no order.
	 */
	private void readArguments() {
		Bundle args = requireArguments();
		engagementId = args.getInt("engagement_id");
		rideDate = args.getString("ride_date");
		parentName = args.getString("parent_name");
		item = new Gson().fromJson(args.getString("item"), ShowPanelResponse.Item.class);
		phoneNo = args.getString("phone_no");
		orderId = args.getInt("order_id");
		orderDate = args.getString("order_date");
		supportNumber = args.getString("support_number");
		productType = args.getInt("product_type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_support_faq_item, container, false);
		// Must run before setTitle and the views, since they all read the fields it fills.
		readArguments();
		setTitle();

		TextView textViewAnswer = rootView.findViewById(R.id.textViewAnswer);
		textViewAnswer.setTypeface(Fonts.regular(requireContext()));
		textViewAnswer.setText(item.getText());
		editTextComment = rootView.findViewById(R.id.editTextComment);
		Button buttonSubmit = rootView.findViewById(R.id.buttonSubmit);
		Button buttonCall = rootView.findViewById(R.id.buttonCall);

		// A null action type counts as TEXT_ONLY, so only the answer is shown.
		int actionType = item.getActionType() == null ? ActionType.TEXT_ONLY.getOrdinal() : item.getActionType();
		boolean ticket = actionType == ActionType.GENERATE_FRESHDESK_TICKET.getOrdinal();
		editTextComment.setVisibility(ticket ? View.VISIBLE : View.GONE);
		buttonSubmit.setVisibility(ticket ? View.VISIBLE : View.GONE);
		boolean call = actionType == ActionType.INAPP_CALL.getOrdinal();
		buttonCall.setVisibility(call ? View.VISIBLE : View.GONE);

		buttonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String comment = editTextComment.getText().toString().trim();
				// An empty or all-space comment marks the field with an error and sends nothing.
				if (TextUtils.isEmpty(comment)) {
					editTextComment.requestFocus();
					editTextComment.setError(getString(R.string.support_screen_alert_star_please_fill_required_information));
				} else {
					submitTicket(comment);
				}
			}
		});
		buttonCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// phoneNo is used when set, otherwise supportNumber; with neither, the tap does
				// nothing.
				String number = !TextUtils.isEmpty(phoneNo) ? phoneNo : supportNumber;
				if (!TextUtils.isEmpty(number)) {
					Utils.openCallIntent(requireActivity(), number);
				}
			}
		});
		return rootView;
	}

	private void setTitle() {
		// An empty or null parentName falls back to the item's own text.
		String title = TextUtils.isEmpty(parentName) ? item.getText() : parentName;
		// Only these two hosts get a title; any other activity keeps its own.
		if (getActivity() instanceof SupportActivity) {
			((SupportActivity) getActivity()).setTitleText(title);
		} else if (getActivity() instanceof RideTransactionsActivity) {
			((RideTransactionsActivity) getActivity()).setToolbarTitle(title);
		}
	}

	private void submitTicket(final String comment) {
		// When offline, the alert shows at once and neither the loader nor the request starts.
		if (!MyApplication.getInstance().isOnline()) {
			DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.alert_connection_lost_desc));
			return;
		}
		DialogPopup.showLoadingDialog(requireActivity(), getString(R.string.progress_wheel_loading));
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("support_id", String.valueOf(item.getSupportId()));
		params.put("ticket_text", comment);
		params.put("product_type", String.valueOf(productType));
		// Ride details are sent only with an engagement id above 0, and a null ride date is sent
		// as an empty string; order details follow the same rule.
		if (engagementId > 0) {
			params.put("engagement_id", String.valueOf(engagementId));
			params.put("ride_date", rideDate == null ? "" : rideDate);
		}
		if (orderId > 0) {
			params.put("order_id", String.valueOf(orderId));
			params.put("order_date", orderDate == null ? "" : orderDate);
		}
		new HomeUtil().putDefaultParams(params);
		RestClient.getApiService().generateSupportTicket(params, new Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					// The raw body is parsed again as JSON, and the SettleUserDebt argument is not
					// read.
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					// A present "error" key wins even when it is empty: {"message":"Done"} gives
					// "Done", {"error":"","message":"Done"} gives an empty message, and a body
					// with neither key also gives an empty message.
					String message = jObj.optString("error", jObj.optString("message", ""));
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						// The box is emptied before the dialog appears, and the dialog's button
						// then goes back.
						editTextComment.setText("");
						DialogPopup.showSimpleDialog(requireActivity(), "", message, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								requireActivity().onBackPressed();
							}
						});
					} else {
						DialogPopup.showSimpleAlert(requireActivity(), "", message);
					}
				} catch (Exception e) {
					// A body that is not JSON only prints the trace; the loader is already gone
					// and nothing is shown.
					e.printStackTrace();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.alert_connection_lost_desc));
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Unhiding puts this item's title back over whatever the screen on top had set.
		if (!hidden) {
			setTitle();
		}
	}
}
