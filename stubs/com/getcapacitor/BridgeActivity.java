// Stand-in for Capacitor's bridge activity.
package com.getcapacitor;

import android.app.Activity;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.util.HashMap;
import java.util.Map;

/**
 * Instantiates each plugin at once, unlike Capacitor, which hands the class to its bridge to load
 * later.
 */
public class BridgeActivity extends Activity {
  private final Map<String, Plugin> plugins = new HashMap<>();

  public void registerPlugin(Class<? extends Plugin> type) {
    try {
      Plugin plugin = type.getDeclaredConstructor().newInstance();
      plugin.activity = this;
      plugins.put(type.getAnnotation(CapacitorPlugin.class).name(), plugin);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public void callPluginMethod(String pluginName, String methodName, PluginCall call)
      throws ReflectiveOperationException {
    Plugin plugin = plugins.get(pluginName);
    plugin.getClass().getMethod(methodName, PluginCall.class).invoke(plugin, call);
  }
}
