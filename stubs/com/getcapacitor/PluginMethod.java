// Stand-in for Capacitor's plugin method annotation.
package com.getcapacitor;

public @interface PluginMethod {}
