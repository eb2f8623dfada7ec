/*
 * Creates the application's singleton dependency component through an ApplicationComponentManager
 * and injects this application, cast to MainApplication, into it. onCreate calls inject before
 * super.onCreate, so injected members are set before the base startup work runs. The injected flag
 * makes any later inject call do nothing.
 */
package com.selderix.acc;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManager<Object> {

  public boolean injected = false;
  public final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // The component manager calls this supplier to create the component, and the
              // application itself is passed in as the context module.
              return DaggerMyApplication_HiltComponents_SingletonC.builder()
                  .applicationContextModule(
                      new ApplicationContextModule(
                          Hilt_MainApplication.this))
                  .build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call made during injection does not inject a
      // second time.
      injected = true;
      ((MyApplication_GeneratedInjector) generatedComponent())
          .injectMyApplication(
              (MainApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
