/*
 * Robolectric tests that start MainActivity and drive its WebViewFragment. They call the WebView's
 * clients and listeners directly and read results off the shadows. launch writes fixed
 * credentials, builds the activity and caches the controller, fragment, WebView and shadow that
 * every helper reads. Static flags changed by a test are restored in finally.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    WebViewFragment fragment;
    WebView content;
    ShadowWebView page;

    /**
     * Edits the same default preferences that SettingsHelper.init opens, so values written here
     * are what the app reads.
     */
    SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /** Stores the settings (the same in every test: WebViewFragment reads them once) and starts the app. */
    void launch(int unread) {
        // With UserExt 1234, UserPIN 5678 and DeviceID 42, the tests expect the query
        // "?cli=1234&pin=5678" and the header "android;42;1234;5678". That header is clientTag,
        // DeviceID, UserExt and UserPIN joined by semicolons.
        settings().putLong("UserExt", 1234).putLong("UserPIN", 5678).putInt("DeviceID", 42)
                .putInt("UnreadCount", unread).commit();
        // setup() runs create, start and resume, so the fragment is already under
        // android.R.id.content when it is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (WebViewFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        content = fragment.contentView;
        page = shadowOf(content);
    }

    String text(int id) {
        return controller.get().getString(id);
    }

    String title() {
        return fragment.titleView.getText().toString();
    }

    String started() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // started activities in order.
        return shadowOf(controller.get()).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsTheFragment() {
        launch(0);
        assertTrue(fragment.isResumed());
        assertTrue(page.getLastLoadedUrl().contains("?cli=1234&pin=5678"));
    }

    @Test
    public void travelPageLoadsHiddenWithStoredSettings() {
        launch(0);
        // The URL is the travel page, then the credential query, then the default locale as lang.
        // No extra headers are sent, and the page stays invisible until loading finishes.
        assertEquals(text(R.string.travel_page) + "?cli=1234&pin=5678&lang=" + Locale.getDefault(),
                page.getLastLoadedUrl());
        assertNull(page.getLastAdditionalHttpHeaders());
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals("file:///android_asset/webview_loading_animated.gif",
                shadowOf(fragment.loadingView).getLastLoadedUrl());
        assertTrue(content.getSettings().getDomStorageEnabled());
    }

    @Test
    public void activationHostGetsTheDeviceHeader() {
        int host = R.string.activation_host;
        R.string.activation_host = R.string.travel_page; // the travel page on the activation host
        try {
            launch(0);
        } finally {
            // Restored even if launch fails, so later tests use the real activation host.
            R.string.activation_host = host;
        }
        assertEquals("android;42;1234;5678", page.getLastAdditionalHttpHeaders().get("OHG-Custom"));
    }

    @Test
    public void progressShowsLoadingThenPageOrSessionError() {
        launch(0);
        WebChromeClient chrome = page.getWebChromeClient();
        // Progress 40 shows the loading view and loading title. Progress 100 shows the page and
        // hides the loading view.
        chrome.onProgressChanged(content, 40);
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        assertEquals(text(R.string.Text_Loading), title());
        chrome.onProgressChanged(content, 100);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());

        // isActive reads the preferences on every call, so a removed UserPIN reads 0 and the next
        // finished load reports an inactive session.
        settings().remove("UserPIN").commit();
        chrome.onProgressChanged(content, 40);
        chrome.onProgressChanged(content, 100);
        assertEquals(text(R.string.Text_Session_Inactive), ShadowToast.getTextOfLatestToast());
        assertEquals(text(R.string.Text_Session_Inactive), title());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }

    @Test
    public void pageFinishedSetsTitleAndUrl() {
        launch(0);
        // A finished load copies the WebView title, stores the URL in the static currentUrl and
        // clears the history.
        page.getWebViewClient().onPageFinished(content, "https://travel.example.com/a");
        assertEquals(content.getTitle(), title());
        assertEquals("https://travel.example.com/a", WebViewFragment.currentUrl);
        assertTrue(page.wasClearHistoryCalled());
    }

    @Test
    public void loadErrorIsToastedAndShown() {
        launch(0);
        // Code -2 with "Host lookup" gives the toast "Error -2 : Host lookup", while the title
        // keeps only the code.
        page.getWebViewClient().onReceivedError(content, -2, "Host lookup", "https://x.example.com");
        assertEquals("Error -2 : Host lookup", ShadowToast.getTextOfLatestToast());
        assertEquals("Error -2", title());
    }

    @Test
    public void linksAreRoutedInOrder() {
        launch(0);
        WebViewClient client = page.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(content, "market://details?id=x"));
        assertEquals("market://details?id=x", started());
        client.shouldOverrideUrlLoading(content, "external://https://other.example.com/");
        assertEquals("https://other.example.com/", started());
        client.shouldOverrideUrlLoading(content, "mailto:a@example.com");
        assertEquals("mailto:a@example.com", started());
        content.setVisibility(View.VISIBLE);
        client.shouldOverrideUrlLoading(content, "https://travel.example.com/b");
        assertEquals("https://travel.example.com/b", page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, content.getVisibility());

        // checkActivities(true) makes startActivity throw for an unresolved intent, so the unknown
        // scheme logs exactly one WebView entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(content, "unknown:thing");
        assertEquals(1, ShadowLog.getLogsForTag("WebView").size());

        // With the session inactive, the link is not loaded, so the last URL stays /b.
        settings().remove("UserPIN").commit();
        client.shouldOverrideUrlLoading(content, "https://travel.example.com/c");
        assertEquals("https://travel.example.com/b", page.getLastLoadedUrl());
        assertEquals(text(R.string.Text_Session_Inactive), title());
    }

    @Test
    public void telLinksDialTheNormalizedNumber() {
        launch(0);
        // %2B decodes to + and becomes 00, while letters, slashes, spaces and the dash are
        // dropped, giving 00442079460.
        page.getWebViewClient().shouldOverrideUrlLoading(content, "tel://%2B44 20-7946%200");
        assertEquals(Intent.ACTION_DIAL, shadowOf(controller.get()).peekNextStartedActivity().getAction());
        assertEquals("tel:00442079460", started());
        assertEquals("001*2#", Session.normalizeNumber("+1 (*2#)"));
    }

    @Test
    public void backGoesBackOrHides() {
        launch(0);
        // With history, a click calls goBack once. Without history, the count stays 1 and the
        // button hides.
        fragment.backButton.setVisibility(View.VISIBLE);
        page.setCanGoBack(true);
        fragment.backButton.performClick();
        assertEquals(1, page.getGoBackInvocations());
        page.setCanGoBack(false);
        fragment.backButton.performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(View.INVISIBLE, fragment.backButton.getVisibility());
    }

    @Test
    public void refreshReloads() {
        launch(0);
        fragment.refreshButton.performClick();
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void conversationsButtonOpensConversations() {
        launch(0);
        fragment.conversationsButton.performClick();
        assertTrue(page.getLastLoadedUrl().startsWith(text(R.string.conversations_page) + "?cli=1234"));

        // Relaunching replaces the cached fields, so the assertion reads the new fragment's
        // button.
        Session.conversationsEnabled = false;
        try {
            launch(0);
        } finally {
            Session.conversationsEnabled = true;
        }
        assertEquals(View.GONE, fragment.conversationsButton.getVisibility());
    }

    @Test
    public void badgeFollowsUnreadCount() {
        // Three unread messages show the badge. After the count is set to 0, pause and resume hide
        // it.
        launch(3);
        assertEquals(View.VISIBLE, WebViewFragment.badgeView.getVisibility());
        settings().putInt("UnreadCount", 0).commit();
        controller.pause().resume();
        assertEquals(View.GONE, WebViewFragment.badgeView.getVisibility());
    }

    @Test
    public void downloadsAreHandedOn() {
        launch(0);
        page.getDownloadListener().onDownloadStart("https://travel.example.com/t.pdf", "", "", "", 1);
        assertEquals("https://travel.example.com/t.pdf", started());
    }

    @Test
    public void touchShowsBackAndIsNotConsumed() {
        launch(0);
        page.setCanGoBack(true);
        // ACTION_DOWN at (5, 5). onTouch returns false, so the WebView still gets the event.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertFalse(shadowOf(content).getOnTouchListener().onTouch(content, down));
        // the focus that the listener asks for is the WebView engine's, which Robolectric stands in for
        assertEquals(View.VISIBLE, fragment.backButton.getVisibility());
    }
}
