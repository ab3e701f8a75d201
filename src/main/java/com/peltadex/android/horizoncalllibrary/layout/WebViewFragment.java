package com.peltadex.android.horizoncalllibrary.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.SettingKey;
import com.peltadex.android.horizoncalllibrary.SettingsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment that shows the travel page in a WebView, with back, refresh and
 * conversations buttons and an animated loading view.
 */
public class WebViewFragment extends Fragment {

    protected static String currentUrl;
    protected static String loadingText;
    protected static String sessionErrorText;
    protected static Animation loadingAnimation;
    protected static TextView badgeView;

    public static void updateBadge() {
        if (badgeView != null) {
            if (Session.getUnreadCount() > 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public static void setPageUrl(String url) {
        currentUrl = url + queryParams;
    }

    protected boolean isExternalUrl(String url) {
        return url.startsWith("external://");
    }

    protected String stripExternalPrefix(String url) {
        return url.replace("external://", "");
    }

    protected boolean isTelUrl(String url) {
        return url.startsWith("tel://");
    }

    protected String telNumberFromUrl(String url) {
        String number = url.replace("tel://", "");
        number = number.replace("%2B", "00");
        number = Session.normalizeNumber(number);
        return number;
    }

    /**
     * Hides the view until its page has loaded.
     */
    protected static void prepareForLoad(WebView view) {
        view.setVisibility(View.INVISIBLE);
    }

    protected void showError(String text) {
        loadingView.setVisibility(View.GONE);
        titleView.setText(text);
    }

    protected WebView contentView;
    protected WebView loadingView;

    protected Button backButton;
    protected Button refreshButton;
    protected Button conversationsButton;
    protected TextView titleView;
    protected static boolean initialized = false;
    protected static final String queryParams = "?cli="
            + SettingsHelper.getLong(SettingKey.UserExt) + "&pin="
            + SettingsHelper.getLong(SettingKey.UserPIN) + "&lang="
            + Locale.getDefault().toString();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();

        loadingAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate);
        loadingText = getResources().getString(R.string.Text_Loading);
        sessionErrorText = getResources().getString(R.string.Text_Session_Inactive);

        View view = inflater.inflate(R.layout.webview_fragment, container, false);

        backButton = view.findViewById(R.id.buttonBack);
        refreshButton = view.findViewById(R.id.buttonRefresh);
        titleView = view.findViewById(R.id.textViewTitle);
        conversationsButton = view
                .findViewById(R.id.buttonShowConversations);

        backButton.setOnClickListener(new WebViewBackClickListener(this));

        conversationsButton.setOnClickListener(new ShowConversationsClickListener(this));

        if (Session.conversationsEnabled) {
            conversationsButton.setVisibility(View.VISIBLE);
        } else {
            conversationsButton.setVisibility(View.GONE);
        }

        refreshButton.setOnClickListener(new RefreshClickListener(this));

        SettingsHelper.getLong(SettingKey.UserExt);
        SettingsHelper.getLong(SettingKey.UserPIN);
        String baseUrl = getResources().getString(R.string.travel_page);
        setPageUrl(baseUrl);

        contentView = view.findViewById(R.id.webViewContent);
        contentView.getSettings().setJavaScriptEnabled(true);

        loadingView = view.findViewById(R.id.webViewAnimatedLoading);
        loadingView.getSettings().setUseWideViewPort(true);
        loadingView.getSettings().setLoadWithOverviewMode(true);

        loadingView.loadUrl("file:///android_asset/webview_loading_animated.gif");

        if (getResources().getBoolean(R.bool.Preference_Uses_WebView_Compatibility)) {
            contentView.getSettings().setDomStorageEnabled(true);
            contentView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            contentView.getSettings().setAllowFileAccessFromFileURLs(true);
        } else {
            contentView.getSettings().setDomStorageEnabled(false);
            contentView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            contentView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        contentView.setWebChromeClient(new WebViewProgressClient(this, activity)
        );

        contentView.setDownloadListener(new WebViewDownloadListener(this));

        contentView.setWebViewClient(new WebViewNavigationClient(this, activity));

        String activationHost = getResources().getString(
                R.string.activation_host);
        /*
         * disable access / viewing web view until loaded
         */
        contentView.setVisibility(View.INVISIBLE);
        contentView.clearHistory();
        contentView.requestFocus(View.FOCUS_DOWN);
        contentView.setOnTouchListener(new WebViewTouchListener(this));
        if (currentUrl.contains(activationHost)) {
            // The activation host also gets the device and user details as a header
            int deviceId = SettingsHelper.getInt(SettingKey.DeviceID);
            long userExt = SettingsHelper.getLong(SettingKey.UserExt);
            long pin = SettingsHelper.getLong(SettingKey.UserPIN);

            String customHeader = Session.clientTag + ";" + deviceId + ";"
                    + userExt + ";" + pin;

            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("OHG-Custom", customHeader);
            contentView.loadUrl(currentUrl, extraHeaders);
        } else {
          contentView.loadUrl(currentUrl);
        }
  
        return view;

    }

    @Override
    public void onResume(){
        super.onResume();
        badgeView = this.getView().findViewById(R.id.textViewBadge);
        MainActivity.updateBadges();
    }
}
