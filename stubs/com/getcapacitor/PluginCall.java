// Stand-in for Capacitor's call from the web layer.
package com.getcapacitor;

public class PluginCall {
  private final Runnable callback;

  public PluginCall(Runnable callback) {
    this.callback = callback;
  }

  public void resolve() {
    callback.run();
  }
}
