/*
 * Exposes a "review" method to the web layer that shows the Google Play in-app review prompt. It
 * first requests a review token, then launches the review flow on the current activity with it.
 * The call is answered only when an asynchronous task completes.
 */
package com.teltarel.hashtags.plugins.inappreviews;

import android.util.Log;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

@CapacitorPlugin(name = "InAppReviewsPlugin")
public class InAppReviewsPlugin extends Plugin {
    @PluginMethod
    public void review(final PluginCall call) {
        // A new manager is created for each call, so separate calls share no state.
        ReviewManager manager = ReviewManagerFactory.create(getContext());

        // The call resolves once the review flow finishes, whatever the outcome; if requesting the
        // flow fails, the error is logged and the call is rejected.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                manager.launchReviewFlow(getActivity(), reviewInfo).addOnCompleteListener(launchTask -> {
                    call.resolve();
                });
            }
            else {
                Exception exception = task.getException();
                // The task can fail without an exception; in that case nothing is logged, but the
                // call is still rejected.
                if (exception != null) {
                    Log.e(getLogTag(), exception.getMessage());
                }
                call.reject("Requesting the review flow failed");
            }
        });
    }
}
