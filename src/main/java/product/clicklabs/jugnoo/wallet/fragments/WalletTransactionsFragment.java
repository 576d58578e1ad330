/*
 * Loads the transaction history for one category in pages and hands the growing list to
 * WalletTransactionsAdapter. This fragment appends each successful page to its transactions list,
 * which is the list passed to the adapter. The server's num_txns becomes the adapter's display
 * limit. The adapter calls back onShowMore for the next page, and the offset sent is simply the
 * number of rows already held. The category argument picks both the title and the category sent to
 * the server.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.wallet.adapters.WalletTransactionsAdapter;
import product.clicklabs.jugnoo.wallet.models.TransactionInfo;
import product.clicklabs.jugnoo.white.R;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The wallet's transaction history (category 0) or the pay transactions (category 1), loaded page by page from
 * the server; the list's footer loads the next page while the server has more.
 */
public class WalletTransactionsFragment extends Fragment implements WalletTransactionsAdapter.Callback {

    private static final String KEY_CATEGORY = "category";

    private int category;
    /**
     * Final, so it is only ever changed in place; its size is the paging offset.
     */
    private final ArrayList<TransactionInfo> transactions = new ArrayList<>();
    /**
     * The server's total count for the category, passed to the adapter as its display limit.
     */
    private int totalTransactions;
    private WalletTransactionsAdapter adapter;
    private TextView textViewInfo;

    public static WalletTransactionsFragment newInstance(int category) {
        WalletTransactionsFragment fragment = new WalletTransactionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CATEGORY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_transactions, container, false);
        category = getArguments() == null ? 0 : getArguments().getInt(KEY_CATEGORY, 0);
        ((TextView) rootView.findViewById(R.id.textViewTitle)).setText(category == 1
                ? R.string.wallet_transactions_screen_tv_pay_transactions : R.string.wallet_transactions_screen_tv_title);
        ((ImageView) rootView.findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        textViewInfo = rootView.findViewById(R.id.textViewInfo);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewWalletTransactions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WalletTransactionsAdapter(getActivity(), transactions, 0, this);
        recyclerView.setAdapter(adapter);
        // The field outlives a recreated view, so clearing it here makes the first request start
        // from offset 0 instead of after rows kept from before.
        transactions.clear();
        // The first page is fetched through the same path the adapter uses for load-more.
        onShowMore();
        return rootView;
    }

    /** Asks for the next page, starting after the rows already shown. */
    @Override
    public void onShowMore() {
        // When offline, an error dialog is shown and neither a request nor a loader is started.
        if (!MyApplication.getInstance().isOnline()) {
            DialogPopup.showErrorDialog(getActivity(), DialogErrorType.NO_NET, null);
            return;
        }
        DialogPopup.showLoadingDialog(getActivity(), getString(R.string.progress_wheel_loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        // The offset equals the rows held: with 20 rows loaded the next request asks from 20, and
        // the first request asks from 0.
        params.put("start_from", String.valueOf(transactions.size()));
        params.put("category", String.valueOf(category));
        // Adds the app's shared default parameters to the same map.
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().getTransactionHistory(params, new retrofit.Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                DialogPopup.dismissProgressDialog();
                // If the fragment has left its activity meanwhile, the page is dropped and the
                // list and offset stay as they were.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    // A missing flag counts as ACTION_FAILED, which leads to the server-message
                    // branch.
                    int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_FAILED.getOrdinal());
                    // Either flag is accepted as a successful page.
                    if (flag == ApiResponseFlags.TRANSACTION_HISTORY.getOrdinal()
                            || flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                        ArrayList<TransactionInfo> page = new Gson().fromJson(jObj.getJSONArray("transactions").toString(),
                                new TypeToken<ArrayList<TransactionInfo>>() {}.getType());
                        transactions.addAll(page);
                        // If num_txns is absent, the limit falls back to the rows now held, e.g.
                        // 35 after pages of 20 and 15.
                        totalTransactions = jObj.optInt("num_txns", transactions.size());
                        adapter.setDisplayLimit(totalTransactions);
                        // The empty-state text shows only when the whole list is empty, not just
                        // when this page is.
                        textViewInfo.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        DialogPopup.showSimpleAlert(getActivity(), "", JSONParser.getServerMessage(jObj));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors, a missing transactions array or a body that is not a
                    // TypedByteArray all end here; rows from earlier pages stay.
                    DialogPopup.showErrorDialog(getActivity(), DialogErrorType.SERVER_ERROR, null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                if (isAdded()) {
                    // A network failure leaves the list unchanged, so a later onShowMore asks
                    // again from the same offset.
                    DialogPopup.showErrorDialog(getActivity(), DialogErrorType.CONNECTION_LOST, null);
                }
            }
        });
    }
}
