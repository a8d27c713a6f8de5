/*
 * Launches MainActivity under Robolectric with no assertions and prints what it does: the Sentry
 * events it raises, any update flow it starts for a result, and the answer to the review plugin
 * call.
 */
package com.teltarel.hashtags;

import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.PluginCall;
import io.sentry.Sentry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app; see the README. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  @Test
  public void start() throws Exception {
    Sentry.init(options -> {
      options.setDsn("http://key@localhost/1");
      options.setBeforeSend((event, hint) -> {
        System.out.println("Sentry " + event.getLevel() + ": " + (event.getThrowable() != null
            ? event.getThrowable() : event.getMessage().getFormatted()));
        // Returning null drops each event after printing it, so it is not sent.
        return null;
      });
    });
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    var flow = shadowOf(activity).getNextStartedActivityForResult();
    if (flow != null) {
      System.out.println("Update flow: " + flow.intent + ", request code " + flow.requestCode);
      String result = System.getProperty("play.result");
      if (result != null) {
        // A value such as -1 in play.result is passed back as the flow's result code with no data;
        // a value that does not parse throws NumberFormatException and ends the run.
        shadowOf(activity).receiveResult(flow.intent, Integer.parseInt(result), null);
      }
    }
    activity.callPluginMethod("InAppReviewsPlugin", "review",
        new PluginCall(error -> System.out.println("Review call answered: " + error)));
  }
}
