/*
 * Hilt_MainActivity casts its generated component to this to inject MainActivity.
 */
package com.selderix.acc.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
