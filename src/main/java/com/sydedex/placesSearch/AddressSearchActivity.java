/*
 * Lets the user type a place query and pick one of the matching predictions. Each edit restarts an
 * 800 ms debounce on the shared handler and searchRunnable. When the timer fires, the trimmed text
 * is sent to the autocomplete endpoint, and the returned predictions replace the contents of
 * PlaceSearchAdapter through showPredictions. Tapping a row returns the address and its Location
 * to the calling activity as an OK result, then finishes. lastSearchText links the text watcher
 * and the runnable, so the same query is not fetched twice in a row.
 */
package com.sydedex.placesSearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.HippoColorConfig;
import com.sydedex.R;
import com.sydedex.activity.FuguBaseActivity;
import com.sydedex.database.CommonData;
import com.sydedex.langs.Restring;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;

public class AddressSearchActivity extends FuguBaseActivity implements PlaceSearchAdapter.OnItemListener, TextWatcher
{
	EditText searchEditText;
	RecyclerView searchList;
	RelativeLayout actionBarLayout;
	LinearLayout searchLayout;
	LinearLayout backLayout;
	AppCompatImageButton deleteButton;
	private TextView loadingText;
	private TextView noResultsText;
	private RelativeLayout noResultsLayout;
	private HippoColorConfig colorConfig;
	private ArrayList<Predictions> predictions;
	private PlaceSearchAdapter adapter;
	/**
	 * Holds the trimmed text of the last query sent. afterTextChanged compares the field against
	 * it, ignoring case, and it is reset to empty when the field is cleared.
	 */
	private String lastSearchText = "";
	private Runnable searchRunnable;
	private Handler handler;
	/**
	 * Delay in milliseconds. Each edit cancels the pending search and schedules a new one this
	 * long after, so a request goes out only once typing pauses.
	 */
	int debounceDelay = 800;
	LinearLayout addressListParent;


	private void initViews()
	{
		colorConfig = CommonData.getColorConfig();
		predictions = new ArrayList<>();
		searchEditText = findViewById(R.id.etSearch);
		searchList = findViewById(R.id.rvSearchList);
		actionBarLayout = findViewById(R.id.rlActionBar);
		searchLayout = findViewById(R.id.llSearch);
		backLayout = findViewById(R.id.llBack);
		deleteButton = findViewById(R.id.ivDelete);
		loadingText = findViewById(R.id.loadingTV);
		noResultsText = findViewById(R.id.tvNoSearchResults);
		noResultsText.setText(Restring.getLocalizedString(this, R.string.fugu_no_data_found));
		noResultsLayout = findViewById(R.id.rlNoSearchResults);
		addressListParent = findViewById(R.id.llAddressListParent);
		searchEditText.setTextColor(colorConfig.getHippoActionBarText());
		searchEditText.setHintTextColor(colorConfig.getHippoActionBarText());
		String hint = Restring.getLocalizedString(this, R.string.hippo_search);
		// Swaps the literal ellipsis entity text in the localized hint for three plain periods.
		hint = hint.replace("&#8230", "...");
		searchEditText.setHint(hint);
		loadingText.setText(Restring.getLocalizedString(this, R.string.fugu_loading));
		backLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearSearch();
			}
		});
		actionBarLayout.setBackgroundColor(colorConfig.getHippoActionBarBg());
		searchEditText.addTextChangedListener(this);
		searchEditText.requestFocus();
		// The adapter starts with the same list instance as the predictions field.
		adapter = new PlaceSearchAdapter(this, predictions);
		searchList.setLayoutManager(new LinearLayoutManager(this));
		searchList.setAdapter(adapter);
		// The field is read when the runnable fires, not when it was scheduled. lastSearchText is
		// recorded before the fetch, so later duplicate checks compare against what was actually
		// sent.
		searchRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				lastSearchText = searchEditText.getText().toString().trim();
				fetchPredictions(lastSearchText);
			}
		};
		handler = new Handler();
		// Shows the keyboard 250 ms after setup. Both handlers post to the UI thread, so the inner
		// runOnUiThread runs its body at once.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Utils.showSoftKeyboard(AddressSearchActivity.this);
					}
				});
			}
		}, 250);
	}


	/**
	 * Clear current search to start again
	 */
	private void clearSearch()
	{
		// Setting empty text triggers the empty branch of afterTextChanged, which also cancels any
		// pending search and resets lastSearchText.
		searchEditText.setText("");
		searchList.setVisibility(View.GONE);
		addressListParent.setVisibility(View.GONE);
		noResultsLayout.setVisibility(View.VISIBLE);
		noResultsText.setVisibility(View.GONE);
		// Passing null empties the adapter's list and hides the delete button.
		showPredictions(null);
	}


	/**
	 * Show current predictions based on current search state
	 *
	 * @param predictions new predictions
	 */
	private void showPredictions(ArrayList<Predictions> predictions)
	{
		// The field may become null here. Both callers that pass null rely on the adapter
		// replacing null with an empty list.
		this.predictions = predictions;
		// The delete button shows only for a non-empty list. INVISIBLE, not GONE, keeps its space
		// in the layout.
		deleteButton.setVisibility(predictions != null && !predictions.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		// initViews already creates the adapter, so the update branch is the usual path.
		if (adapter == null)
		{
			adapter = new PlaceSearchAdapter(this, predictions);
			searchList.setAdapter(adapter);
		}
		else
		{
			adapter.updatePredictions(predictions);
		}
	}


	/**
	 * Fetch predictions using the REST API
	 *
	 * @param text query text
	 */
	private void fetchPredictions(final String text)
	{
		// Every value is turned into a string by the builder. For example, the coordinates 0 and 0
		// become "0", and offering 2 becomes "2".
		CommonParamsMpas.Builder builder = new CommonParamsMpas.Builder().addParam("text", text)
				.addParam("currentlatitude", 0).addParam("currentlongitude", 0).addParam("offering", 2)
				.addParam("skip_cache", 0).addParam("fm_token", "YOUR_FM_TOKEN");
		// searchLayout acts as the in-flight indicator. Both success and failure hide it again.
		searchLayout.setVisibility(View.VISIBLE);
		searchList.setVisibility(View.VISIBLE);
		addressListParent.setVisibility(View.VISIBLE);
		noResultsLayout.setVisibility(View.GONE);
		Call<AutoComplete> call = RestClient.getNoTokenApiInterface().getAddressFromFlightMapSearchApi(builder.build().getParams());
		call.enqueue(new ResponseResolver<AutoComplete>(this, false, true)
		{
			@Override
			public void success(AutoComplete autoComplete)
			{
				searchLayout.setVisibility(View.GONE);
				try
				{
					ArrayList<Predictions> allPredictions = autoComplete.getPredictions();
					// If there are predictions, they fill the list. Otherwise the list area is
					// hidden, the no-results layout and its message are shown, and the adapter is
					// emptied.
					if (Utils.hasData(allPredictions))
					{
						showPredictions(allPredictions);
					}
					else
					{
						searchList.setVisibility(View.GONE);
						addressListParent.setVisibility(View.GONE);
						getNoResultsLayout().setVisibility(View.VISIBLE);
						getNoResultsText().setVisibility(View.VISIBLE);
						showPredictions(null);
					}

				}
				catch (Exception e)
				{

				}
			}

			@Override
			public void failure(APIError error)
			{
				// On failure the list is hidden and emptied. The no-results layout keeps whatever
				// visibility it had.
				searchLayout.setVisibility(View.GONE);
				searchList.setVisibility(View.GONE);
				showPredictions(null);
			}
		});

	}

	@Override
	public void onPlaceSelected(Predictions prediction)
	{
		// The adapter has already emptied its list before calling here. The prediction argument is
		// still the one that was tapped.
		searchLayout.setVisibility(View.GONE);
		hideKeyboard(this);
		String address = prediction.getAddress();
		Bundle b = new Bundle();
		// The Location is stored under the fully qualified name of the Location class, and the
		// address under "address". The caller must read the result with these same keys.
		b.putParcelable(Location.class.getName(), prediction.getLocation());
		b.putString("address", address);
		Intent intent = new Intent();
		intent.putExtras(b);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// The pending search is cancelled first, so only the latest edit can schedule one. For one
		// or two characters, nothing new is scheduled and the current list stays.
		handler.removeCallbacks(searchRunnable);
		// The length is measured before trimming. For example, "ab " has length 3 and passes, but
		// the runnable then searches for "ab".
		if (editable.toString().length() > 2)
		{
			// do not fetch duplicate results
			if (!lastSearchText.equalsIgnoreCase(searchEditText.getText().toString().trim()))
			{
				if (handler != null && searchRunnable != null)
				{
					handler.postDelayed(searchRunnable, debounceDelay);
				}
			}
		}
		else if (editable.toString().isEmpty())
		{
			lastSearchText = "";
			showPredictions(null);
			searchList.setVisibility(View.GONE);
			addressListParent.setVisibility(View.GONE);
			noResultsLayout.setVisibility(View.VISIBLE);
			noResultsText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up every view by id.
		setContentView(R.layout.activity_addres_search);
		initViews();
	}

	private RelativeLayout getNoResultsLayout()
	{
		return this.noResultsLayout;
	}

	private TextView getNoResultsText()
	{
		return this.noResultsText;
	}

}
