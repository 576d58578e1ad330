/*
 * Shows an earnings screen: total earnings, two breakdown tiles, wallet balance, amount
 * transferred to a bank account and a paged list of credit transactions, all filled from one
 * credit-details call. onCreateView wires the views, then starts loadTransactions and
 * fetchDocuments. Both responses end in updateDocStatusUi, which resolves the bank document
 * status, shows it and stores it in bankDocStatus for the transfer button. The date range dialog,
 * the show-more button and pull-to-refresh all call loadTransactions again; show-more appends,
 * while the other two clear the list first. Document and bank-link actions are handed to the host
 * activity through InteractionListener.
 */
package product.clicklabs.jugnoo.home.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivevex.pay.utils.ApiResponseFlags;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.fragments.DocStatus;
import product.clicklabs.jugnoo.home.adapters.CreditTransactionsAdapter;
import product.clicklabs.jugnoo.home.adapters.EarningTile;
import product.clicklabs.jugnoo.home.adapters.EarningTilesAdapter;
import product.clicklabs.jugnoo.home.dialogs.DriverCustomDateRange;
import product.clicklabs.jugnoo.home.models.CustomerCreditDetailsResponse;
import product.clicklabs.jugnoo.retrofit.model.DocumentData;
import product.clicklabs.jugnoo.retrofit.model.FetchDocumentResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Implements the tile callback so that tapping a breakdown tile opens a popup with that tile's
 * info text.
 */
public class ReferralEarningsFragment extends BaseFragmentForEarnings implements EarningTilesAdapter.Callback {

    /**
     * Set in onAttach and used as the context for both server calls.
     */
    private FragmentActivity activity;
    TextView tvTotalEarnings, tvTotalEarningsText, tvTransferToAccount;
    private TextView tvSelectedDates;
    CardView cvTotalEarnings;
    LinearLayout llTabs;
    LinearLayout btSelectCustomDate;
    Button btShowMore;
    RecyclerView rvCreditHistory;

    RecyclerView rvEarningBreakdowns;
    private ConstraintLayout clBalanceAndAccount;
    private View vSepEarningBreakdowns;
    TextView tvTransactions;
    ImageView ivNoMoney;
    private NestedScrollView nsvRoot;

    /**
     * These values are cached from the latest credit response. updateDocStatusUi formats
     * transferredAmount, and handleBankLinkClick passes walletBalance on when a transfer is
     * allowed.
     */
    private double totalEarnings, transferredAmount, walletBalance;
    private String currency;
    /**
     * Empty means no date filter; the dates are sent only when both are non-empty, and they are
     * written as yyyy-MM-dd by dateRangeCallback.
     */
    String startDate = "", endDate = "";
    private CreditTransactionsAdapter creditTransactionsAdapter;
    private EarningTilesAdapter earningTilesAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View vBgTransferToAccount;
    private TextView tvTransferredToAccount, tvTransferredToAccountStatus, tvTransferredToAccountValue, tvWalletBalance, tvWalletBalanceValue;
    private TextView tvTotalEarningsCurrencyTop, tvTotalEarningsCurrencyBottom;
    /**
     * Stays null until updateDocStatusUi first runs; after that it holds the status last shown on
     * screen and decides what the transfer button does.
     */
    private Integer bankDocStatus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The listener is set only when the host implements InteractionListener; otherwise it
        // stays null and a toast is shown instead.
        if (context instanceof InteractionListener) {
            interactionListener = (InteractionListener) context;
        } else {
            Utils.showToast(requireContext(), "Context not implementing ProfileVerificationFragment.InteractionListener");
        }
    }

    private ArrayList<EarningTile> earningTiles = new ArrayList<>();
    /**
     * Final and changed only in place, because CreditTransactionsAdapter is built on this same
     * list; assigning a new list would leave the adapter showing the old rows.
     */
    private final ArrayList<CustomerCreditDetailsResponse.CreditTransaction> creditTransactions = new ArrayList<>();
    /**
     * Replaced by each document fetch or updateDocuments call. Only the first entry feeds the
     * status, and its size chooses the action on tap.
     */
    private ArrayList<DocumentData> documents = new ArrayList<>();
    private boolean isFromRefer = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag written by newInstance under the same key. Without arguments the screen
        // uses the default labels.
        if (getArguments() != null && getArguments().containsKey("IS_FROM_REFER")) {
            isFromRefer = getArguments().getBoolean("IS_FROM_REFER");
        }
    }

    public static ReferralEarningsFragment newInstance(boolean isFromRefer) {
        ReferralEarningsFragment fragment = new ReferralEarningsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_REFER", isFromRefer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referral_earnings, container, false);
        nsvRoot = rootView.findViewById(R.id.nsvRoot);
        tvSelectedDates = rootView.findViewById(R.id.tvSelectedDates);
        tvSelectedDates.setTypeface(Fonts.regular(requireContext()));

        btSelectCustomDate = rootView.findViewById(R.id.btSelectCustomDate);
        cvTotalEarnings = rootView.findViewById(R.id.cvTotalEarnings);
        ivNoMoney = rootView.findViewById(R.id.ivNoMoney);

        tvTotalEarnings = rootView.findViewById(R.id.tvTotalEarnings);
        tvTotalEarnings.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        tvTotalEarningsText = rootView.findViewById(R.id.tvTotalEarningsText);
        tvTotalEarningsText.setTypeface(Fonts.regular(requireContext()));

        tvTransactions = rootView.findViewById(R.id.tvTransactions);
        tvTransactions.setTypeface(Fonts.regular(requireContext()));

        tvTransferToAccount = rootView.findViewById(R.id.tvTransferToAccount);
        tvTransferToAccount.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        // The refer variant uses its own total label in mixed case; the default variant keeps its
        // layout text and upper-cases it.
        if (isFromRefer) {
            tvTotalEarningsText.setText(getString(R.string.referral_earnings_screen_tv_total_kamayi));
            tvTotalEarningsText.setAllCaps(false);
        } else {
            tvTotalEarningsText.setAllCaps(true);
        }

        btSelectCustomDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverCustomDateRange.INSTANCE.showDateRangeDialog(getActivity(), dateRangeCallback);
            }
        });

        // Runs before the adapters and several views are assigned below. This is why the refresh
        // branch checks creditTransactionsAdapter for null. The response callback depends on those
        // fields, so it relies on the call completing after onCreateView returns.
        loadTransactions(true, true);

        btShowMore = rootView.findViewById(R.id.btShowMore);
        btShowMore.setTypeface(Fonts.regular(requireContext()));

        // Hidden until a response reports more transactions than the list holds.
        btShowMore.setVisibility(View.GONE);
        llTabs = rootView.findViewById(R.id.llTabs);
        btShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not a refresh, so the list is kept and the next page is requested from its
                // current size.
                loadTransactions(false, true);
            }
        });

        rvCreditHistory = rootView.findViewById(R.id.rvCreditHistory);
        creditTransactionsAdapter = new CreditTransactionsAdapter(getActivity(), creditTransactions, rvCreditHistory);
        rvCreditHistory.setAdapter(creditTransactionsAdapter);
        rvCreditHistory.setLayoutManager(new LinearLayoutManager(getActivity()));

        clBalanceAndAccount = rootView.findViewById(R.id.clBalanceAndAccount);
        vSepEarningBreakdowns = rootView.findViewById(R.id.vSepEarningBreakdowns);
        rvEarningBreakdowns = rootView.findViewById(R.id.rvEarningBreakdowns);
        // getView() is still null inside onCreateView, so the tiles start with the 720dp fallback
        // width; the real screen width is passed on each successful load.
        earningTilesAdapter = new EarningTilesAdapter(computeScreenWidth(), this);
        rvEarningBreakdowns.setAdapter(earningTilesAdapter);

        rvEarningBreakdowns.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from offset zero without the loader dialog, since the swipe spinner
                // already shows progress; onFinish stops the spinner.
                loadTransactions(true, false);
            }
        });
        vBgTransferToAccount = rootView.findViewById(R.id.vBgTransferToAccount);
        tvTransferredToAccount = rootView.findViewById(R.id.tvTransferredToAccount);
        tvTransferredToAccount.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        tvTransferredToAccountStatus = rootView.findViewById(R.id.tvTransferredToAccountStatus);
        tvTransferredToAccountStatus.setTypeface(Fonts.regular(requireContext()));

        tvTransferredToAccountValue = rootView.findViewById(R.id.tvTransferredToAccountValue);
        tvTransferredToAccountValue.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        tvWalletBalance = rootView.findViewById(R.id.tvWalletBalance);
        tvWalletBalance.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        tvWalletBalanceValue = rootView.findViewById(R.id.tvWalletBalanceValue);
        tvWalletBalanceValue.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD);

        // Hidden until updateDocStatusUi finds a status that needs a label.
        tvTransferredToAccountStatus.setVisibility(View.GONE);

        tvTotalEarningsCurrencyTop = rootView.findViewById(R.id.tvTotalEarningsCurrencyTop);
        tvTotalEarningsCurrencyTop.setTypeface(Fonts.regular(requireContext()));

        tvTotalEarningsCurrencyBottom = rootView.findViewById(R.id.tvTotalEarningsCurrencyBottom);
        tvTotalEarningsCurrencyBottom.setTypeface(Fonts.regular(requireContext()));


        Utils.styleAmountText(requireContext(), tvWalletBalanceValue);
        Utils.styleAmountText(requireContext(), tvTransferredToAccountValue);

        // Tapping the transfer background opens document handling, while tapping the transfer text
        // checks the bank document status first.
        this.vBgTransferToAccount.setOnClickListener(this::onTransferBackgroundClick);
        tvTransferToAccount.setOnClickListener(this::handleBankLinkClick);

        // Runs alongside loadTransactions; whichever finishes last sets the shown document status.
        fetchDocuments();

        return rootView;
    }

    @Override
    public void onTileSelected(EarningTile tile, View anchor) {
        // The anchor view positions the popup just under the tapped tile.
        showTextPopup(anchor, tile.getInfo());
    }

    /**
     * Must be implemented by the hosting activity; the picker and document actions are skipped
     * when it is missing.
     */
    public interface InteractionListener {
        void showDocumentPicker();

        void onDocumentAction(DocumentData document, int documentType);

        /**
         * Receives the currency code and the current wallet balance as the amount to transfer.
         */
        void onBankAccountLink(String currencyCode, double transferedAmount);
    }


    private InteractionListener interactionListener = null;


    private void fetchDocuments() {
        HashMap<String, String> params = new HashMap<>();
        // document type 5: bank account documents
        params.put("document_type", String.valueOf(5));
        // Fetched in the background with no loader. On success the list is replaced only when data
        // exists, so a null response keeps the previous documents.
        new ApiCommon<FetchDocumentResponse>(activity).putDefaultParams(true).showLoader(false)
                .execute(params, ApiName.FETCH_DOCUMENTS,
                        new APICommonCallback<FetchDocumentResponse>() {
                            @Override
                            public boolean onError(FetchDocumentResponse documentResponse, String message, int flag) {
                                return false;
                            }

                            @Override
                            public void onSuccess(FetchDocumentResponse documentResponse, String message, int flag) {
                                if (documentResponse != null && documentResponse.getData() != null) {
                                    documents = documentResponse.getData();
                                }
                                // Passes null so the status comes from the first fetched document.
                                updateDocStatusUi(null);
                            }
                        });
    }

    /**
     * Returns the real display width in pixels once the view exists; before that it returns 720dp
     * converted to pixels.
     */
    private int computeScreenWidth() {
        if (getView() == null) {
            return Utils.dpToPx(MyApplication.getInstance(), 720);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    private void handleBankLinkClick(View v) {
        // Checked in order: no status or not uploaded asks the user to link a document, uploaded
        // or pending reports approval in progress, and rejected asks for a new upload. Verified,
        // or any other value, goes on to the bank link.
        if (bankDocStatus == null || bankDocStatus == DocStatus.NOT_UPLOADED.getI()) {
            Utils.showToast(requireContext(), getString(R.string.referral_earnings_screen_alert_please_link_bank_document));
        } else if (bankDocStatus == DocStatus.UPLOADED.getI() || bankDocStatus == DocStatus.APPROVAL_PENDING.getI()) {
            Utils.showToast(requireContext(), getString(R.string.referral_earnings_screen_alert_bank_document_is_in_approval_process));
        } else if (bankDocStatus == DocStatus.REJECTED.getI()) {
            Utils.showToast(requireContext(), getString(R.string.referral_earnings_screen_alert_bank_document_is_rejected_please_upload_again));
        } else {
            interactionListener.onBankAccountLink(currency, walletBalance);
        }
    }

    /**
     * The clicked view is not used; only the document and type 5 are passed on.
     */
    private void openDocumentUpload(DocumentData document, View v) {
        if (interactionListener != null) {
            interactionListener.onDocumentAction(document, 5);
        }
    }

    /**
     * With more than one document the picker opens. With exactly one, a rejected document first
     * shows an alert whose upload-again button leads to openDocumentUpload, and any other status
     * opens the document directly. With none, nothing happens.
     */
    private void handleDocumentAction() {
        try {
            if (documents.size() > 1) {
                if (interactionListener != null) {
                    interactionListener.showDocumentPicker();
                }
            } else if (documents.size() > 0) {
                final DocumentData doc = documents.get(0);
                if (doc.getStatus() == DocStatus.REJECTED.getI()) {
                    DialogPopup.showTwoButtonAlert(requireActivity(), getString(R.string.referral_earnings_screen_tv_rejection_reason),
                            getString(R.string.referral_earnings_screen_alert_your_documents_are_rejected_upload_again),
                            getString(R.string.referral_earnings_screen_tv_upload_again),
                            getString(R.string.dialog_cancel),
                            v -> {
                                openDocumentUpload(doc, v);
                            },
                            v -> {
                            }, true, true);
                } else if (interactionListener != null) {
                    interactionListener.onDocumentAction(doc, 5);
                }
            }
        } catch (Exception e) {
            // Exceptions from the dialog or the listener are only logged, so a failed tap leaves
            // the screen unchanged.
            e.printStackTrace();
        }
    }

    private void onTransferBackgroundClick(View v) {
        handleDocumentAction();
    }


    private void showTextPopup(View v, String popupText) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popUpView = layoutInflater.inflate(R.layout.popup_textview_dark_bg, null);
        // Created focusable with wrap-content size and shown under the anchor; tapping the text
        // inside closes it.
        PopupWindow popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(v);
        TextView tvPopupText = (TextView) popup.getContentView().findViewById(R.id.textViewPopup);
        tvPopupText.setTypeface(Fonts.regular(tvPopupText.getContext()));
        tvPopupText.setText(popupText);
        tvPopupText.setOnClickListener(clickedView -> dismissPopup(popup, clickedView));
    }

    /**
     * The view argument is ignored; it exists only to fit the click-listener lambda.
     */
    private static void dismissPopup(PopupWindow popup, View v) {
        popup.dismiss();
    }


    /**
     * Ignored while the fragment has no view, because updateDocStatusUi writes to views and uses
     * requireContext.
     */
    public void updateDocuments(ArrayList<DocumentData> documents) {
        if (getView() != null) {
            this.documents = documents;
            updateDocStatusUi(null);

        }
    }

    /**
     * A non-null argument, such as the status from the credit response, takes priority over the
     * documents; null falls back to the first document's status.
     */
    private void updateDocStatusUi(Integer bankDocStatus) {

        if (bankDocStatus == null && documents.size() > 0) {
            bankDocStatus = documents.get(0).getStatus();
        }

        // Resets the badge to green on each call, so a red style from an earlier rejected status
        // does not carry over to a later status.
        tvTransferredToAccountStatus.setBackgroundResource(R.drawable.bg_green_lighter_round);
        tvTransferredToAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_medium_text_color));

        // With no known status or a verified one, the transferred amount is shown and the badge
        // hidden. Every other status replaces the amount with account text and a badge.
        if (bankDocStatus == null || bankDocStatus == DocStatus.VERIFIED.getI()) {
            tvTransferredToAccountValue.setText(Utils.formatCurrency(currency, transferredAmount));
            tvTransferredToAccountStatus.setVisibility(View.GONE);
        } else {
            tvTransferredToAccountStatus.setVisibility(View.VISIBLE);
            if (bankDocStatus == DocStatus.UPLOADED.getI()) {
                tvTransferredToAccountValue.setText(R.string.referral_earnings_screen_tv_view_account);
                tvTransferredToAccountStatus.setText(R.string.referral_earnings_screen_tv_uploaded);

            } else if (bankDocStatus == DocStatus.APPROVAL_PENDING.getI()) {
                tvTransferredToAccountValue.setText(R.string.referral_earnings_screen_tv_view_account);
                tvTransferredToAccountStatus.setText(R.string.referral_earnings_screen_tv_approval_pending);

            } else if (bankDocStatus == DocStatus.REJECTED.getI()) {
                tvTransferredToAccountValue.setText(R.string.referral_earnings_screen_tv_view_account);
                tvTransferredToAccountStatus.setText(R.string.referral_earnings_screen_tv_documents_rejected);
                tvTransferredToAccountStatus.setBackgroundResource(R.drawable.bg_red_lighter_round);
                tvTransferredToAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_status));

            } else {
                // Any other status, not-uploaded included, shows link-account text. The badge text
                // is set but hidden again.
                tvTransferredToAccountValue.setText(R.string.referral_earnings_screen_tv_link_account);
                tvTransferredToAccountStatus.setText(R.string.referral_earnings_screen_tv_documents_not_uploaded);
                tvTransferredToAccountStatus.setVisibility(View.GONE);
            }
        }
        // Stored after resolution so the transfer button acts on exactly the status now on screen.
        this.bankDocStatus = bankDocStatus;
    }


    /**
     * isRefresh clears the rows and restarts from offset zero; false appends the next page.
     * showLoader only controls the blocking loader dialog.
     */
    public void loadTransactions(boolean isRefresh, boolean showLoader) {

        try {
            if (isRefresh) {
                creditTransactions.clear();
                if (creditTransactionsAdapter != null) {
                    creditTransactionsAdapter.notifyDataSetChanged();
                }
            }

            HashMap<String, String> params = new HashMap<>();
            if (!startDate.isEmpty() && !endDate.isEmpty()) {
                params.put("start_date", startDate);
                params.put("end_date", endDate);
            }
            // Offset paging: the offset is the number of rows already held. After a refresh it is
            // 0; with 20 rows loaded, show-more asks to start from 20.
            params.put("start_from", String.valueOf(creditTransactions.size()));
            // The response counts as successful only when its flag matches the transaction-history
            // flag.
            new ApiCommon<CustomerCreditDetailsResponse>(activity).showLoader(showLoader).successFlag(ApiResponseFlags.TRANSACTION_HISTORY.getOrdinal())
                    .execute(params, ApiName.CUSTOMER_CREDIT_DETAILS,
                            new APICommonCallback<CustomerCreditDetailsResponse>() {
                                @Override
                                public boolean onError(CustomerCreditDetailsResponse transactionHistoryResponse, String message, int flag) {
                                    return false;
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Clears the pull-to-refresh spinner when the call ends.
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                @Override
                                public void onSuccess(CustomerCreditDetailsResponse response, String message, int flag) {
                                    if (response.getCreditTransactions() != null) {
                                        creditTransactions.addAll(response.getCreditTransactions());
                                    }

                                    // The account currency is the default, but the first
                                    // transaction's currency wins when any rows exist. All amounts
                                    // below use this value.
                                    currency = Data.userData.getCurrency();
                                    if (creditTransactions.size() > 0) {
                                        currency = creditTransactions.get(0).getCurrency();
                                    }

                                    totalEarnings = response.getTotalEarnings();
                                    tvTotalEarnings.setText(Utils.formatCurrency(currency, totalEarnings));

                                    // Rebuilt from scratch on each load so tiles from earlier
                                    // pages do not pile up. The labels follow isFromRefer, and the
                                    // info text is what the popup shows.
                                    earningTiles.clear();
                                    earningTiles.add(new EarningTile(response.getReferralEarnings(), isFromRefer ? getString(R.string.referral_earnings_screen_tv_referral_earnings_hindi)
                                            : getString(R.string.referral_earnings_screen_tv_referral_earnings),
                                            getString(R.string.referral_earnings_screen_tv_referral_earnings_desc)));
                                    earningTiles.add(new EarningTile(response.getRideEarnings(), isFromRefer ? getString(R.string.referral_earnings_screen_tv_ride_earnings_hindi)
                                            : getString(R.string.referral_earnings_screen_tv_ride_earnings),
                                            getString(R.string.referral_earnings_screen_tv_ride_earnings_desc)));
                                    // The real width is known by now, so the adapter gets it along
                                    // with the tiles and currency.
                                    earningTilesAdapter.update(computeScreenWidth(), earningTiles, currency);

                                    if (earningTiles.size() > 0) {
                                        rvEarningBreakdowns.setVisibility(View.VISIBLE);
                                        vSepEarningBreakdowns.setVisibility(View.VISIBLE);
                                        clBalanceAndAccount.setBackgroundResource(R.drawable.bg_white);
                                    } else {
                                        rvEarningBreakdowns.setVisibility(View.GONE);
                                        vSepEarningBreakdowns.setVisibility(View.GONE);
                                        clBalanceAndAccount.setBackgroundResource(R.drawable.bg_white_top_rounded);
                                    }
                                    // This amount can be replaced again by updateDocStatusUi below
                                    // when the bank document is not verified.
                                    tvTransferredToAccountValue.setText(Utils.formatCurrency(currency, response.getTransferredAmount()));

                                    tvWalletBalanceValue.setText(Utils.formatCurrency(currency, response.getWalletBalance()));
                                    // Transfer is offered only when the wallet holds a positive
                                    // balance.
                                    tvTransferToAccount.setVisibility(response.getWalletBalance() > 0 ? View.VISIBLE : View.GONE);

                                    // These must be stored before updateDocStatusUi runs, since
                                    // its verified branch formats transferredAmount.
                                    transferredAmount = response.getTransferredAmount();
                                    walletBalance = response.getWalletBalance();
                                    updateDocStatusUi(response.getBankDocumentStatus());
                                    // When nothing has been transferred and the wallet is empty,
                                    // the wallet line shows total earnings instead. For example,
                                    // transferred 0, wallet 0 and total 150 shows 150 in the
                                    // wallet field.
                                    if (transferredAmount <= 0 && walletBalance <= 0) {
                                        tvWalletBalanceValue.setText(Utils.formatCurrency(currency, response.getTotalEarnings()));
                                    }

                                    // The adapter shares creditTransactions, so this shows both
                                    // the appended page and any earlier clear.
                                    creditTransactionsAdapter.notifyDataSetChanged();

                                    // Show-more stays visible only while the server's total count
                                    // exceeds the rows held; the custom date button stays visible
                                    // either way. With a count of 45 and 40 rows loaded show-more
                                    // shows; at 45 of 45, or a count of 0, it hides.
                                    btSelectCustomDate.setVisibility(View.VISIBLE);
                                    if (response.getTransactionCount() > 0 && response.getTransactionCount() > creditTransactions.size()) {
                                        btShowMore.setVisibility(View.VISIBLE);
                                    } else {
                                        btShowMore.setVisibility(View.GONE);
                                    }

                                    // The no-money image appears when total earnings are zero or
                                    // negative.
                                    if (totalEarnings > 0) {
                                        ivNoMoney.setVisibility(View.GONE);

                                    } else {
                                        ivNoMoney.setVisibility(View.VISIBLE);
                                    }

                                    tvTotalEarningsCurrencyTop.setText(Utils.getCurrencySymbol(currency));
                                    tvTotalEarningsCurrencyBottom.setText(Utils.getCurrencySymbol(currency));
                                }
                            });
        } catch (Exception e) {
            // The loader may already be up when building the request fails, so it is dismissed
            // here.
            e.printStackTrace();
            DialogPopup.dismissProgressDialog();
        }
    }

    /**
     * A list sets a range from its first to its last date, a single date sets both ends to that
     * day, and any other non-null value clears the filter. In each case the list then reloads from
     * the top; a null selection changes nothing.
     */
    DriverCustomDateRange.Callback dateRangeCallback = new DriverCustomDateRange.Callback() {
        @Override
        public void onDatesSelected(Object selection) {
            if (selection != null) {
                if (selection instanceof List) {
                    List<Date> selectedDates = (List<Date>) selection;
                    startDate = (String) DateFormat.format("yyyy-MM-dd", selectedDates.get(0));
                    endDate = (String) DateFormat.format("yyyy-MM-dd", selectedDates.get(selectedDates.size() - 1));
                    tvSelectedDates.setText(startDate + "-" + endDate);
                    // Scrolls back to the top so the reloaded list is seen from its start.
                    nsvRoot.scrollTo(0, 0);

                } else if (selection instanceof Date) {
                    Date selectedDate = (Date) selection;
                    startDate = (String) DateFormat.format("yyyy-MM-dd", selectedDate);
                    endDate = (String) DateFormat.format("yyyy-MM-dd", selectedDate);
                    tvSelectedDates.setText(startDate + "-" + endDate);
                    nsvRoot.scrollTo(0, 0);

                } else {
                    // Clearing both dates stops the date parameters from being sent on the next
                    // load.
                    startDate="";
                    endDate="";
                }
                loadTransactions(true, true);
            }

        }
    };
}
