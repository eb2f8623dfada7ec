/*
 * The interface through which a Hilt component injects SelectActivity's members.
 */
package com.selderix.acc.ui;

public interface SelectActivity_GeneratedInjector {
  void injectSelectActivity(SelectActivity selectActivity);
}
