package com.selderix.acc;

import android.app.Application;

import managers.ComponentHolder;
import managers.ComponentProvider;

import modules.ApplicationContextModule;

import internal.ApplicationContextUnwrapper;
import internal.GeneratedComponentManager;

import injection.ApplicationInjector;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManager {

  public boolean injected = false;
  public final ComponentHolder componentHolder =
      new ComponentHolder(
          new ComponentProvider() {
            @Override
            public Object get() {
              return ApplicationComponentBuilder.builder()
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

  public final ComponentHolder getComponentHolder() {
    return componentHolder;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call, even one made during injection, does
      // nothing.
      injected = true;
      ((ApplicationInjector) generatedComponent())
          .injectMainApplication(
              (MainApplication) ApplicationContextUnwrapper.unwrap(this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so a subclass that calls super.onCreate first already has its
    // members injected.
    inject();
    super.onCreate();
  }
}
