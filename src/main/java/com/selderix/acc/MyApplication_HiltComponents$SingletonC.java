package com.selderix.acc;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * This root type exposes application injection and the builder for activity-retained components.
 */
public abstract class MyApplication_HiltComponents$SingletonC implements MyApplication_GeneratedInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
