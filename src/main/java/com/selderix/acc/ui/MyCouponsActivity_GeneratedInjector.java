/*
 * Single method through which a component injects a MyCouponsActivity.
 */
package com.selderix.acc.ui;

public interface MyCouponsActivity_GeneratedInjector {
  void injectMyCouponsActivity(MyCouponsActivity myCouponsActivity);
}
