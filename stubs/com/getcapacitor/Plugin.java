// Stand-in for Capacitor's plugin base class.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {
  /**
   * Capacitor gets context and activity from its bridge instead.
   */
  Activity activity;

  public Context getContext() {
    return activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public String getLogTag() {
    return "Capacitor/" + getClass().getSimpleName();
  }
}
