/*
 * IntentService whose handler only stores the ResultReceiver found under the callback string key.
 * taskFinished later reports to that receiver: it sends 500 with no bundle when the output equals
 * the fail string, and otherwise sends 1 with backupSuccess set to the success string.
 */
package com.ap.philly.Networking;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.ap.philly.R;
import com.ap.philly.model.AsyncResponse;

public class InitializeDataService extends IntentService implements AsyncResponse{
    private ResultReceiver receiver;

    public InitializeDataService() {
        super("InitialData");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(getString(R.string.callback))) {
            receiver = bundle.getParcelable(getString(R.string.callback));
        }

    }

    @Override
    public void taskFinished(String output) {
        Bundle bundle = new Bundle();
        if (output.compareTo(getString(R.string.fail)) == 0) {
            receiver.send(500, null);
        } else {
            bundle.putString("backupSuccess", getString(R.string.success));
            receiver.send(1, bundle);
        }
    }
}
