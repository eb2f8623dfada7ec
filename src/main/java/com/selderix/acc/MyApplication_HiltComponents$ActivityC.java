package com.selderix.acc;

import com.selderix.acc.ui.MainActivity_GeneratedInjector;
import com.selderix.acc.ui.MyCouponsActivity_GeneratedInjector;
import com.selderix.acc.ui.SelectActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * This component combines the injectors for three activities with the entry point that supplies
 * the view-model factory. ActivityCImpl implements all of them.
 */
public abstract class MyApplication_HiltComponents$ActivityC implements MainActivity_GeneratedInjector, MyCouponsActivity_GeneratedInjector, SelectActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}
