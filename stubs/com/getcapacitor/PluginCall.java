// Stand-in for Capacitor's call from the web layer; it answers null or the error.
package com.getcapacitor;

import java.util.function.Consumer;

public class PluginCall {
  private final Consumer<String> callback;

  public PluginCall(Consumer<String> callback) {
    this.callback = callback;
  }

  public void resolve() {
    callback.accept(null);
  }

  public void reject(String msg) {
    callback.accept(msg);
  }
}
