/*
 * Starts the app by opening the default shared preferences and placing one WebViewFragment in the
 * content area. It also offers static helpers the web layer calls: refreshing the badge, toasting
 * a session status and starting a phone call.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.SettingsHelper;

/**
 * The app's start: reads the stored settings and shows the WebViewFragment.
 */
public class MainActivity extends Activity {

    public static final int STATUS_INACTIVE = 1;
    public static String externalUrlPrefix = "market://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebViewFragment reads the settings when its class loads
        SettingsHelper.init(this);
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WebViewFragment()).commit();
        }
    }

    public static void updateBadges() {
        WebViewFragment.updateBadge();
    }

    public static void showStatus(Activity activity, int status) {
        // Any status other than STATUS_INACTIVE shows nothing.
        if (status == STATUS_INACTIVE) {
            Toast.makeText(activity, R.string.Text_Session_Inactive,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void placeCall(Activity activity, String number, boolean confirm) {
        // ACTION_DIAL opens the dialer with the number filled in for the user to confirm.
        // ACTION_CALL places the call at once.
        String action = confirm ? Intent.ACTION_DIAL : Intent.ACTION_CALL;
        activity.startActivity(new Intent(action, Uri.parse("tel:" + number)));
    }
}
