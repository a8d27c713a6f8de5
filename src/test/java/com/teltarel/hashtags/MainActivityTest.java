/*
 * Drives MainActivity against the Play Core stubs, which read the system properties
 * play.versionCode and play.updateInProgress. The tests check which launches start the update
 * flow, whether resume restarts a flow already in progress, which flow results get reported, and
 * how the review call answers. Sentry events are captured as text so that each test can compare
 * the whole list.
 */
package com.teltarel.hashtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.PluginCall;
import io.sentry.Sentry;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The request code the tests expect MainActivity to use for the update flow and to match on its
   * results.
   */
  private static final int FLOW = 145232841;
  /**
   * Holds one entry per Sentry event, either "exception" or its level and message, in the order
   * the events arrive.
   */
  private final List<String> reports = new ArrayList<>();

  @Before
  public void startSentry() {
    Sentry.init(options -> {
      options.setDsn("http://key@localhost/1");
      options.setBeforeSend((event, hint) -> {
        reports.add(event.getThrowable() != null ? "exception"
            : event.getLevel() + " " + event.getMessage().getFormatted());
        return null;
      });
    });
  }

  @After
  public void clearStore() {
    // Clearing both properties keeps one test's store state out of the next test.
    System.clearProperty("play.versionCode");
    System.clearProperty("play.updateInProgress");
  }

  private MainActivity launch(String versionCode) {
    // Setting this property makes the stubbed store present and offering that version code;
    // setupActivity then runs create, start and resume.
    System.setProperty("play.versionCode", versionCode);
    return Robolectric.setupActivity(MainActivity.class);
  }

  @Test
  public void launchStartsUpdateOnlyWhenNewerVersionOffered() {
    // Offering 21 starts the flow once and offering 20 starts none, so the test relies on an
    // installed version code of 20.
    var activity = shadowOf(launch("21"));
    assertEquals(FLOW, activity.getNextStartedActivityForResult().requestCode);
    assertNull(activity.getNextStartedActivityForResult());
    assertNull(shadowOf(launch("20")).getNextStartedActivityForResult());
    // With no version code offered, the stub fails the update check, and no flow is expected.
    clearStore();
    assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class))
        .getNextStartedActivityForResult());
    // The two INFO entries come from the 21 and 20 launches, in that order, and are followed by
    // two exception entries.
    assertEquals("[INFO UpdateAvailability.UPDATE_AVAILABLE, INFO UpdateAvailability"
        + ".UPDATE_NOT_AVAILABLE, exception, exception]", reports.toString());
  }

  @Test
  public void resumeRestartsUpdateInProgress() {
    System.setProperty("play.updateInProgress", "true");
    System.setProperty("play.versionCode", "21");
    var app = Robolectric.buildActivity(MainActivity.class).create();
    var activity = shadowOf(app.get());
    // After create alone, no flow is expected; it should start only once resume runs.
    assertNull(activity.getNextStartedActivityForResult());
    app.start().resume();
    assertEquals(FLOW, activity.getNextStartedActivityForResult().requestCode);
    assertNull(activity.getNextStartedActivityForResult());
  }

  @Test
  public void onlyCancelledOrFailedUpdateIsReported() {
    MainActivity activity = launch("20");
    reports.clear();
    // Each pair holds a request code and a result code. Cancelled (0) and failed (1) results for
    // the flow should be reported, while success (-1) and the other request code 1 should not.
    for (int[] result : new int[][] {{FLOW, 0}, {FLOW, 1}, {FLOW, -1}, {1, 0}}) {
      activity.onActivityResult(result[0], result[1], null);
    }
    assertEquals("[WARNING Update flow failed! Result code: RESULT_CANCELED, WARNING Update flow"
        + " failed! Result code: RESULT_IN_APP_UPDATE_FAILED]", reports.toString());
  }

  @Test
  public void reviewResolvesWithStoreAndRejectsWithout() throws Exception {
    MainActivity activity = launch("20");
    // reports::add records what the call answers: null when it resolves, or the message when it
    // rejects.
    PluginCall call = new PluginCall(reports::add);
    reports.clear();
    activity.callPluginMethod("InAppReviewsPlugin", "review", call);
    // Removing the store before the second call makes the review request fail, which gives the
    // rejection message.
    clearStore();
    activity.callPluginMethod("InAppReviewsPlugin", "review", call);
    assertEquals("[null, Requesting the review flow failed]", reports.toString());
  }
}
