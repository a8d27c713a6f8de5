/*
 * Checks Google Play for a newer build of the app, starts an immediate full-screen update when one
 * is allowed, and reports each outcome to Sentry. handleApplicationUpdate creates the shared
 * update manager and runs the first check, resumeApplicationUpdate reuses that manager to reopen
 * an update that is already in progress, and handleUpdateResult logs why a flow returned without
 * success. The manager must be created by handleApplicationUpdate before resumeApplicationUpdate
 * runs. Results of update flows come back through the host activity's result callback, matched by
 * the request code.
 */
package com.teltarel.hashtags;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class InAppUpdatesImpl {
  /**
   * Passed to startUpdateFlowForResult and later compared with the incoming requestCode; the
   * comparison unboxes this Integer, so values are compared rather than references.
   */
  private static final Integer UPDATE_REQUEST_CODE = 145232841;

  /**
   * Shared by all static methods; assigned only in handleApplicationUpdate, so
   * resumeApplicationUpdate depends on that call having happened first.
   */
  private static AppUpdateManager appUpdateManager;

  /*
   *  If update type is IMMEDIATE, we need to resume any pending inapp update flows
   */
  public static void resumeApplicationUpdate(Activity activity) {
    // Only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS restarts a flow here, so returning to the app
    // during an immediate update reopens the update screen, while other states do nothing.
    appUpdateManager
        .getAppUpdateInfo()
        .addOnSuccessListener(
            appUpdateInfo -> {
              if (appUpdateInfo.updateAvailability()
                  == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                  appUpdateManager.startUpdateFlowForResult(
                      appUpdateInfo, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException exception) {
                  Sentry.captureException(exception);
                }
              }
            });
    // Failures are reported from a second getAppUpdateInfo request, not from the task that the
    // success listener is attached to.
    appUpdateManager.getAppUpdateInfo().addOnFailureListener(Sentry::captureException);
  }

  public static void handleApplicationUpdate(Context context, Activity activity) {
    // Each call replaces the shared manager, which the other methods then use.
    appUpdateManager = AppUpdateManagerFactory.create(context);

    // Returns a task that you use to check for an update.
    Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    appUpdateInfoTask.addOnSuccessListener(
        (AppUpdateInfo appUpdateInfo) -> {
          int appUpdateAvailability = appUpdateInfo.updateAvailability();

          // Only the four listed states are reported; any other value matches no case and sends
          // nothing.
          switch (appUpdateAvailability) {
            case UpdateAvailability.UNKNOWN:
              {
                Sentry.captureMessage("UpdateAvailability.UNKNOWN", SentryLevel.INFO);
                break;
              }
            case UpdateAvailability.UPDATE_NOT_AVAILABLE:
              {
                Sentry.captureMessage("UpdateAvailability.UPDATE_NOT_AVAILABLE", SentryLevel.INFO);
                break;
              }
            case UpdateAvailability.UPDATE_AVAILABLE:
              {
                Sentry.captureMessage("UpdateAvailability.UPDATE_AVAILABLE", SentryLevel.INFO);
                break;
              }
            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
              {
                Sentry.captureMessage(
                    "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS",
                    SentryLevel.INFO);
                break;
              }
          }

          // Checks that the platform will allow the specified type of update.
          if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
              && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // Request the update.
            try {
              // The outcome arrives in the activity's onActivityResult, which hands it to
              // handleUpdateResult with UPDATE_REQUEST_CODE.
              appUpdateManager.startUpdateFlowForResult(
                  // Pass the info that is returned by 'getAppUpdateInfo()'.
                  appUpdateInfo,
                  // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                  AppUpdateType.IMMEDIATE,
                  // The current activity making the update request.
                  activity,
                  // Include a request code to later monitor this update request.
                  UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException exception) {
              Sentry.captureException(exception);
            }
          }
        });
    appUpdateInfoTask.addOnFailureListener(Sentry::captureException);
  }

  public static void handleUpdateResult(int requestCode, int resultCode) {
    // Results carrying other request codes belong to other flows and are ignored.
    if (requestCode == UPDATE_REQUEST_CODE) {
      switch (resultCode) {
        case Activity.RESULT_CANCELED:
          Sentry.captureMessage(
              "Update flow failed! Result code: RESULT_CANCELED", SentryLevel.WARNING);
          break;
        case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
          Sentry.captureMessage(
              "Update flow failed! Result code: RESULT_IN_APP_UPDATE_FAILED", SentryLevel.WARNING);
          break;
        // Any other code, such as RESULT_OK, is not reported.
        default:
          break;
      }
    }
  }
}
