/*
 * Hosts the Capacitor app and links the activity lifecycle to the update checks. Creating the
 * activity registers the review plugin and starts the first check, resuming it reopens any update
 * in progress, and activity results go to the update result handler.
 */
package com.teltarel.hashtags;

import android.content.Intent;
import android.os.Bundle;

import com.teltarel.hashtags.plugins.inappreviews.InAppReviewsPlugin;
import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPlugin(InAppReviewsPlugin.class);

        InAppUpdatesImpl.handleApplicationUpdate(getApplicationContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate, so the update manager it uses has already been created.
        InAppUpdatesImpl.resumeApplicationUpdate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        InAppUpdatesImpl.handleUpdateResult(requestCode, resultCode);
    }
}
