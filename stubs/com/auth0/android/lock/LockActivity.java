// Stand-in for the sign-in screen of Auth0 Lock for Android (com.auth0.android:lock, not served). A plain screen:
// no Auth0 service is reachable, so it signs no one in. When the user closes it (Back, if the Lock is closable)
// it reports ACTION_CANCELED to the Lock. The manifest declares it.
package com.auth0.android.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        boolean signUp = getIntent().getIntExtra(Lock.EXTRA_INITIAL_SCREEN, 0) == 1;
        text.setText((signUp ? "Sign up" : "Log in") + "\n\nThe sign-in service is not available here.");
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(Lock.EXTRA_CLOSABLE, false)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Lock.ACTION_CANCELED));
            finish();
        }
    }
}
