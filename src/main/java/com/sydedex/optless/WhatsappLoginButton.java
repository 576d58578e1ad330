/*
 * Custom ConstraintLayout that draws a centred label and a WhatsApp icon on a rounded coloured
 * background, and starts a WhatsApp-based login when tapped. Construction reads optional text size
 * and corner radius attributes, then builds the child views and the background. The host must call
 * setResultCallback first; it stores the app key and callback and picks the server base URL from
 * an environment name. A click checks that WhatsApp or WhatsApp Business is installed.
 * fetchSessionId then gets a session and login URL from the server, saves the session id and hands
 * the URL to HippoWAManager, which reports back through the callback.
 */
package com.sydedex.optless;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.sydedex.R;
import com.sydedex.database.CommonData;
import com.sydedex.model.OTPBaseResponse;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.utils.filepicker.ToastUtil;

public class WhatsappLoginButton extends ConstraintLayout implements View.OnClickListener, LifecycleObserver {
    /**
     * Set only by setResultCallback; fetchSessionId makes no server call while it is null or
     * empty.
     */
    private String appSecretKey;
    private  String environment;
    /**
     * Login URL from the most recent session response that carried data; a response without data
     * leaves the old value in place.
     */
    private  String url = null;
    private TextView loginText;
    private NotpUserDetailCallback resultCallback;
    /**
     * When this holds a redirect URL and a callback is set, a click reports it straight to
     * onSuccess with no network call.
     */
    private NotpResponse notpResponse;
    /**
     * Text size is in sp and corner radius in dp; these defaults remain unless the XML attributes
     * parse.
     */
    private int textSize = 16;
    private int cornerRadius = 12;

    public WhatsappLoginButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public WhatsappLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WhatsappLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * True from a click until the request finishes; while it is set, further clicks start no new
     * request.
     */
    private boolean inProgress = false;
    /**
     * Sent as redirect_uri; it stays empty unless scheme and host metadata have been found on some
     * click.
     */
    private String redirectUri = "";

    /**
     * Adds the label and the icon as children, passing the button's XML attributes to each so they
     * also apply to both views.
     */
    private void buildViews(AttributeSet attributeSet) {
        loginText = new TextView(getContext(), attributeSet);
        loginText.setId(View.generateViewId());
        String waLogin = getResources().getString(R.string.hippo_wa_login);
        loginText.setText(waLogin);
        loginText.setTextColor(Color.WHITE);
        Typeface typeface = loginText.getTypeface();
        loginText.setTypeface(typeface, Typeface.BOLD);

        // Set in sp so the label follows the user's font scale.
        loginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        loginText.setAllCaps(false);
        LayoutParams layoutLoginIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One dimension serves as the label's top and bottom margins and as the gap between the
        // icon and the label.
        int dp12 = getResources().getDimensionPixelSize(R.dimen.hippo_notp_btn_top_margin);
        layoutLoginIconParams.topMargin = dp12;
        layoutLoginIconParams.bottomMargin = dp12;
        // Constraining all four sides to the parent centers the label inside it.
        layoutLoginIconParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutLoginIconParams.topToTop = LayoutParams.PARENT_ID;
        layoutLoginIconParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutLoginIconParams.rightToRight = LayoutParams.PARENT_ID;

        loginText.setLayoutParams(layoutLoginIconParams);
        loginText.setGravity(Gravity.CENTER);
        addView(loginText);

        // Icon sits to the left of the label
        int width = getResources().getDimensionPixelSize(R.dimen.hippo_notp_whatsapp_dim);
        LayoutParams layoutParams = new LayoutParams(width, width);
        ImageView btnIcon = new ImageView(getContext(), attributeSet);
        btnIcon.setId(View.generateViewId());
        // The icon is aligned vertically with the label and its right edge is anchored to the
        // label's left edge, so it moves with the label as the label centres.
        layoutParams.topToTop = loginText.getId();
        layoutParams.bottomToBottom = loginText.getId();
        layoutParams.rightToLeft = loginText.getId();
        layoutParams.rightMargin = dp12;
        btnIcon.setLayoutParams(layoutParams);
        // Set as a background rather than an image source, so the drawable fills the square box of
        // width by width.
        btnIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hippo_notp_whatsapp_icons));
        addView(btnIcon);

    }
    /**
     * Strips sp and dp suffixes and truncates to an int: "14sp" gives 14, "12.7dp" gives 12. Null
     * throws IllegalArgumentException; other text such as "14px" makes parseFloat throw
     * NumberFormatException, which is a subclass of IllegalArgumentException.
     */
    private int parseDimen(String str) throws IllegalArgumentException{
        if(str == null)
            throw new IllegalArgumentException("no value supplied");
        str = str.replace("sp","");
        str = str.replace("dp", "");
        float f_size =Float.parseFloat(str);
        return (int) f_size;
    }


    /**
     * Runs from every constructor. The attributes are parsed before buildViews because the label
     * reads textSize as it is built, and the background below reads cornerRadius.
     */
    private void initAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.HippoWhatsappLoginButton);
            String tS = typedArray.getString(R.styleable.HippoWhatsappLoginButton_notpTextSize);
            // Any parse failure, including a missing attribute, keeps the default of 16.
            try {
                textSize = parseDimen(tS);
            }catch (IllegalArgumentException e){

            }

            String corner = typedArray.getString(R.styleable.HippoWhatsappLoginButton_notpCornerRadius);
            try {
                cornerRadius = parseDimen(corner);
            }catch (Exception e){

            }
            // Recycled only after both values have been read from it.
            typedArray.recycle();
        }
        buildViews(attributeSet);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), R.color.hippo_notp_primary));
        Resources res = getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Converts dp to pixels for this screen: 12 dp at density 2.0 gives 24 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, metrics);
        background.setCornerRadius(px);
        setBackground(background);

        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.hippo_button_padding_horizontal);
        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.hippo_button_padding_vertical);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // The whole layout, not just the label, receives clicks.
        setOnClickListener(this);

    }


    /**
     * Must be called before the first click, because onClick and fetchSessionId use the key and
     * callback it stores; it also sets the shared server URL in CommonData.
     */
    public final void setResultCallback(String appKey, String env, NotpUserDetailCallback resultCallback) {
        this.appSecretKey = appKey;
        this.resultCallback = resultCallback;
        this.environment = env;
        configureServer();
    }

    /**
     * Asks the server for a session and opens the returned login URL; the result reaches the
     * caller through the callback, either via HippoWAManager or from failure.
     */
    private void fetchSessionId(Context context, NotpUserDetailCallback resultCallback) {
        if (TextUtils.isEmpty(appSecretKey)) {
            // With an empty key it returns before any request, so neither success nor failure
            // runs.
            ToastUtil.getInstance(context).showToast(R.string.hippo_wa_empty_key);
            return;
        }
        SchemeHostMetaInfo schemeHostMetaInfo = Utility.getSchemeHostMetaInfo(getContext());
        if (schemeHostMetaInfo != null) {
            redirectUri = schemeHostMetaInfo.getScheme() + "://" + schemeHostMetaInfo.getHost();
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("app_secret_key", appSecretKey)
                .add("get_session", Boolean.TRUE)
                .add("redirect_uri", redirectUri)
                .add("device_type", 1).build();
        RestClient.getApiInterface().getSessionId(commonParams.getMap()).enqueue(new ResponseResolver<OTPBaseResponse>() {
            // Restores the idle label and clears inProgress so the next click can start a new
            // request.
            private void resetLoginState() {
                inProgress = false;
                String waLogin = getResources().getString(R.string.hippo_wa_login);
                setText(waLogin);
            }

            @Override
            public void success(OTPBaseResponse openRoomBaseResponse) {
                if (openRoomBaseResponse.getData() != null) {
                    url = openRoomBaseResponse.getData().getUrl();
                }
                try {
                    if (null != url) {
                        // The session id is saved before the URL is opened; an exception from
                        // either step is only logged, and the label still resets below.
                        CommonData.saveSessionId(openRoomBaseResponse.getData().getSessionId());
                        HippoWAManager.getInstance().openUrl(context, url, resultCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The reset waits 500 ms, so the in-progress label stays visible while the URL
                    // opens; new Handler() uses the calling thread's Looper, and if posting
                    // throws, the catch resets at once.
                    new Handler().postDelayed(() -> resetLoginState(), 500L);

                } catch (Exception e) {
                    setText(getResources().getString(R.string.hippo_wa_login));
                    inProgress = false;
                }
            }

            @Override
            public void failure(APIError error) {
                // Resets immediately, then passes the APIError message to the callback stored by
                // setResultCallback.
                setText(getResources().getString(R.string.hippo_wa_login));
                inProgress = false;
                WhatsappLoginButton.this.resultCallback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * Maps the environment name to a server base URL in CommonData; test shares the dev3003
     * server, and live or any unknown name selects the live server.
     */
    private void configureServer() {
        switch (environment) {
            case "dev":
                CommonData.setServerUrl("https://dev.messaging.example:3002");
                break;
            case "dev3003":
                CommonData.setServerUrl("https://dev.messaging.example:3003");
                break;
            case "dev3004":
                CommonData.setServerUrl("https://dev.messaging.example:3004");
                break;
            case "test":
                CommonData.setServerUrl("https://dev.messaging.example:3003");
                break;
            case "beta-live":
                CommonData.setServerUrl("https://beta.messaging.example:3003");
                break;
            case "live": default:
                CommonData.setServerUrl("https://messaging.example");
                break;
        }
    }

    /**
     * The order matters: a stored response returns first, then the install check runs, then the
     * inProgress guard, so only an idle click with WhatsApp present reaches the network.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        // When the view's context is a wrapper but not an Activity, one level is unwrapped and its
        // base context is handed on to fetchSessionId.
        if (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper) getContext()).getBaseContext();
        }
        if (notpResponse != null && notpResponse.getRedirectUrl() != null && resultCallback != null) {
            resultCallback.onSuccess(notpResponse);
            return;
        }
        PackageManager pm = getContext().getPackageManager();
        // Either the consumer app or the business app is enough.
        if (!(Utility.isPackageInstalled(pm, "com.whatsapp") || Utility.isPackageInstalled(pm, "com.whatsapp.w4b"))) {
            resultCallback.onFailure(getContext().getString(R.string.hippo_whatsapp_not_installed));
            return;
        }
        // The label and the flag change together before the request, and the response handlers
        // undo both.
        if (!inProgress) {
            String waLogin = getResources().getString(R.string.hippo_wa_inprogress);
            setText(waLogin);
            inProgress = true;
            fetchSessionId(context, resultCallback);
        }
    }

    /**
     * Changes only the label's text, switching it between idle and in-progress wording.
     */
    public void setText(String text) {
        loginText.setText(text);
    }

    /**
     * After XML inflation, if ApiManager has no base URL and a login URL is already held, seeds
     * ApiManager with that URL's scheme and host and HippoWAManager with the full URL. On a newly
     * built button url is still null, so nothing is copied.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getContext().getPackageManager();
        String apiUrl = ApiManager.getInstance().baseUrl;
        if ((apiUrl == null || apiUrl.length() == 0) && url != null) {
            Uri url = Uri.parse(this.url);
            String baseUrl = url.getScheme() + "://" + url.getHost();
            ApiManager.getInstance().baseUrl = baseUrl;
            HippoWAManager.getInstance().loginUrl = this.url;
        }
    }
}
