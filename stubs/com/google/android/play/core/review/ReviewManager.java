// Stand-in for the Play Store's review service; its review sheet is not shown.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public class ReviewManager {
  public Task<ReviewInfo> requestReviewFlow() {
    return System.getProperty("play.versionCode") == null
        ? new Task<>(null, new IllegalStateException("No Play Store on this device"))
        : new Task<>(new ReviewInfo(), null);
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    return new Task<>(null, null);
  }
}
