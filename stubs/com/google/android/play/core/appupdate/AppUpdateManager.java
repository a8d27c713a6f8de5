// Stand-in for the Play Store's update service, set by play.versionCode and play.updateInProgress.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
  private final Context context;

  AppUpdateManager(Context context) {
    this.context = context;
  }

  public Task<AppUpdateInfo> getAppUpdateInfo() {
    String offered = System.getProperty("play.versionCode");
    if (offered == null) {
      return new Task<>(null, new IllegalStateException("No Play Store on this device"));
    }
    if (Boolean.getBoolean("play.updateInProgress")) {
      return new Task<>(
          new AppUpdateInfo(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS), null);
    }
    try {
      long installed = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
      return new Task<>(new AppUpdateInfo(Long.parseLong(offered) > installed
          ? UpdateAvailability.UPDATE_AVAILABLE
          : UpdateAvailability.UPDATE_NOT_AVAILABLE), null);
    } catch (Exception e) {
      return new Task<>(null, e);
    }
  }

  /**
   * This stub starts the flow whatever info holds and always returns true, while Play Core returns
   * false when the update cannot start.
   */
  public boolean startUpdateFlowForResult(
      AppUpdateInfo info, int type, Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW)
        .setPackage("com.android.vending").putExtra("updateType", type), requestCode);
    return true;
  }
}
