/*
 * Declares the activity-level component type. It combines one injector interface per activity
 * screen with Hilt's activity component and view-model factory entry points, and ActivityCImpl in
 * the generated graph supplies the method bodies.
 */
package com.selderix.acc;

import com.selderix.acc.ui.MainActivity_GeneratedInjector;
import com.selderix.acc.ui.MyCouponsActivity_GeneratedInjector;
import com.selderix.acc.ui.SelectActivity_GeneratedInjector;
import com.selderix.acc.ui.AccountActivityInjector;
import com.selderix.acc.ui.AccountManagerActivityInjector;
import com.selderix.acc.ui.CheckInActivityInjector;
import com.selderix.acc.ui.ConnectManagerActivityInjector;
import com.selderix.acc.ui.LoginManagerActivityInjector;
import com.selderix.acc.ui.MyFriendActivityInjector;
import com.selderix.acc.ui.NoticeListActivityInjector;
import com.selderix.acc.ui.PayListActivityInjector;
import com.selderix.acc.ui.SplashActivityInjector;
import com.selderix.acc.ui.UserInfoActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding an activity that takes injection means adding its injector interface here and the
 * matching inject method in ActivityCImpl, because ActivityCImpl overrides each of them.
 */
public abstract class MyApplication_HiltComponents$ActivityC implements MainActivity_GeneratedInjector, MyCouponsActivity_GeneratedInjector, SelectActivity_GeneratedInjector, AccountActivityInjector, AccountManagerActivityInjector, CheckInActivityInjector, ConnectManagerActivityInjector, LoginManagerActivityInjector, MyFriendActivityInjector, NoticeListActivityInjector, PayListActivityInjector, SplashActivityInjector, UserInfoActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}
