/*
 * Adds dependency injection on top of BaseActivity for LoginManagerActivity. The constructor
 * registers a context-available listener that calls inject(), which injects this instance once
 * through the component of a lazily created ActivityComponentManager. After the parent's onCreate,
 * onCreate stores that manager's SavedStateHandleHolder and gives it default creation extras if
 * the holder is invalid. onDestroy clears the holder.
 */
package com.selderix.acc.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The parent's onCreate and onDestroy run inside each super call here, before this class's own
 * steps.
 */
public abstract class Hilt_LoginManagerActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public Hilt_LoginManagerActivity() {
        addInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The parent's default factory is given to the library's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) componentManager.clear();
    }

    private void addInjectionListener() {
        // Members are injected as soon as the activity's context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public SavedStateHandleHolder componentManager;
    public final Object componentManagerLock = new Object();
    public volatile ActivityComponentManager componentManagerCache;
    public boolean injected = false;

    /**
     * Calls are lock-free after the first one; the lock is taken only while the cache is still
     * null.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void initComponentManager() {
        this.componentManager = getComponentManager().getSavedStateHandleHolder();
        // Extras are supplied only for an invalid holder; a valid one is not touched here.
        if (componentManager.isInvalid()) componentManager.setExtras(getDefaultViewModelCreationExtras());
    }

    /**
     * Casting requires the component to implement LoginManagerActivityInjector and this object to
     * be a LoginManagerActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((com.selderix.acc.ui.LoginManagerActivityInjector) generatedComponent()).injectLoginManagerActivity((LoginManagerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
