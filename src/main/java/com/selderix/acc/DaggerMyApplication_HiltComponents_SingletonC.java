/*
 * Builds the app's dependency graph as nested components: a singleton component holds one
 * repository of each kind, a retained component holds a lifecycle object, an activity component
 * hands out a view-model factory, and a view-model component creates view models on demand. Child
 * components come from builders that check their required inputs and keep references to every
 * ancestor, so a view model built at the bottom still reads repositories from the one
 * SingletonCImpl. Creation runs builder(), Builder.build(), retainedComponentBuilder(),
 * activityComponentBuilder(), getHiltInternalFactoryFactory(), then ViewModelCBuilder.build().
 * SwitchingProvider classes map integer ids to the object each provider creates.
 */
package com.selderix.acc;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.selderix.acc.repository.ClashRepository;
import com.selderix.acc.repository.ClashRepositoryImpl;
import com.selderix.acc.repository.PublicRepository;
import com.selderix.acc.repository.PublicRepositoryImpl;
import com.selderix.acc.repository.PublicSettingRepository;
import com.selderix.acc.repository.PublicSettingRepositoryImpl;
import com.selderix.acc.repository.ShoppingRepository;
import com.selderix.acc.repository.ShoppingRepositoryImpl;
import com.selderix.acc.repository.UserInfoRepository;
import com.selderix.acc.repository.UserInfoRepositoryImpl;
import com.selderix.acc.repository.UserRepository;
import com.selderix.acc.repository.UserRepositoryImpl;
import com.selderix.acc.repository.vm.ClashViewModel;
import com.selderix.acc.repository.vm.ClashViewModel_HiltModules$KeyModule;
import com.selderix.acc.repository.vm.ClashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selderix.acc.repository.vm.ClashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selderix.acc.repository.vm.PublicSettingViewModel;
import com.selderix.acc.repository.vm.PublicSettingViewModel_HiltModules$KeyModule;
import com.selderix.acc.repository.vm.PublicSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selderix.acc.repository.vm.PublicSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selderix.acc.repository.vm.UserViewModel;
import com.selderix.acc.repository.vm.UserViewModel_HiltModules$KeyModule;
import com.selderix.acc.repository.vm.UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selderix.acc.repository.vm.UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selderix.acc.ui.AccountActivity;
import com.selderix.acc.ui.AccountManagerActivity;
import com.selderix.acc.ui.CheckInActivity;
import com.selderix.acc.ui.ConnectManagerActivity;
import com.selderix.acc.ui.LoginManagerActivity;
import com.selderix.acc.ui.MainActivity;
import com.selderix.acc.ui.MyFriendActivity;
import com.selderix.acc.ui.NoticeListActivity;
import com.selderix.acc.ui.PayListActivity;
import com.selderix.acc.ui.SplashActivity;
import com.selderix.acc.ui.UserInfoActivity;
import com.selderix.acc.ui.MyCouponsActivity;
import com.selderix.acc.ui.SelectActivity;
import com.selderix.acc.ui.vm.AccountManagerViewModel;
import com.selderix.acc.ui.vm.LoginManagerViewModel;
import com.selderix.acc.ui.vm.MainViewModel;
import com.selderix.acc.ui.vm.PublicViewModel;
import com.selderix.acc.ui.vm.ShoppingViewModel;
import com.selderix.acc.ui.vm.UserInfoViewModel;
import com.selderix.acc.vm.CouponsViewModel;
import com.selderix.acc.vm.CouponsViewModel_HiltModules$KeyModule;
import com.selderix.acc.vm.CouponsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selderix.acc.vm.CouponsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public abstract class DaggerMyApplication_HiltComponents_SingletonC {
   /**
    * Entry point for creating the graph; returns a fresh Builder on each call.
    */
   public static DaggerMyApplication_HiltComponents_SingletonC.Builder builder() {
      return new DaggerMyApplication_HiltComponents_SingletonC.Builder();
   }

   /**
    * Collects the Activity for one activity component; activity(...) must run before build(),
    * while the singleton and retained parents are fixed at construction.
    */
   public static final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      public ActivityCBuilder(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
         this.singletonCImpl = singletonCImpl;
         this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public MyApplication_HiltComponents$ActivityC build() {
         // Fails if activity(...) was never called, so no activity component is built without its
         // activity.
         Preconditions.checkBuilderRequirement(this.activity, Activity.class);
         return new DaggerMyApplication_HiltComponents_SingletonC.ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
      }

      @Override
      public DaggerMyApplication_HiltComponents_SingletonC.ActivityCBuilder activity(Activity activity) {
         // Rejects null at the setter, so a null activity is reported here instead of as a missing
         // requirement in build().
         this.activity = (Activity)Preconditions.checkNotNull(activity);
         return this;
      }
   }

   /**
    * Activity-level component that keeps its parent components so the view-model factory it
    * returns reaches the same singleton repositories.
    */
   public static final class ActivityCImpl extends MyApplication_HiltComponents$ActivityC {
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityCImpl activityCImpl;
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      public ActivityCImpl(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
         this.activityCImpl = this;
         this.singletonCImpl = singletonCImpl;
         this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Each inject method here has an empty body, so calling it sets nothing on the activity.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectMyCouponsActivity(MyCouponsActivity myCouponsActivity) {
      }

      @Override
      public void injectSelectActivity(SelectActivity selectActivity) {
      }

      @Override
      public void injectAccountActivity(AccountActivity accountActivity) {
      }

      @Override
      public void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity) {
      }

      @Override
      public void injectCheckInActivity(CheckInActivity checkInActivity) {
      }

      @Override
      public void injectConnectManagerActivity(ConnectManagerActivity connectManagerActivity) {
      }

      @Override
      public void injectLoginManagerActivity(LoginManagerActivity loginManagerActivity) {
      }

      @Override
      public void injectMyFriendActivity(MyFriendActivity myFriendActivity) {
      }

      @Override
      public void injectNoticeListActivity(NoticeListActivity noticeListActivity) {
      }

      @Override
      public void injectPayListActivity(PayListActivity payListActivity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity splashActivity) {
      }

      @Override
      public void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
         // Each call pairs the key set with a new ViewModelCBuilder bound to this activity's
         // singleton and retained components. The view-model component itself is built later, and
         // only once a SavedStateHandle and a ViewModelLifecycle have been set on that builder.
         return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl));
      }

      /**
       * Four keys come from generated key classes and six are class names written as strings, so
       * moving or renaming one of the six ui.vm classes means editing its string here and in
       * getHiltViewModelMap.
       */
      public Map getViewModelKeys() {
         // The keys name the view models this activity may create through Hilt. They must list the
         // same classes as getHiltViewModelMap, or a view model is either unknown or has no
         // provider. ImmutableMap.of rejects a duplicate key with an IllegalArgumentException.
         return LazyClassKeyMap.of(ImmutableMap.of(ClashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ClashViewModel_HiltModules$KeyModule.provide(), CouponsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CouponsViewModel_HiltModules$KeyModule.provide(), PublicSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PublicSettingViewModel_HiltModules$KeyModule.provide(), UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserViewModel_HiltModules$KeyModule.provide(), "com.selderix.acc.ui.vm.UserInfoViewModel", true, "com.selderix.acc.ui.vm.LoginManagerViewModel", true, "com.selderix.acc.ui.vm.AccountManagerViewModel", true, "com.selderix.acc.ui.vm.ShoppingViewModel", true, "com.selderix.acc.ui.vm.PublicViewModel", true, "com.selderix.acc.ui.vm.MainViewModel", true));
      }
   }

   /**
    * Builds the retained component; savedStateHandleHolder(...) must be called before build().
    */
   public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
      public SavedStateHandleHolder savedStateHandleHolder;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      public ActivityRetainedCBuilder(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
         this.singletonCImpl = singletonCImpl;
      }

      @Override
      public MyApplication_HiltComponents$ActivityRetainedC build() {
         // Throws if the holder was never set, so build() cannot proceed without one.
         Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
         return new DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl(this.singletonCImpl, this.savedStateHandleHolder);
      }

      @Override
      public DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
         this.savedStateHandleHolder = (SavedStateHandleHolder)Preconditions.checkNotNull(savedStateHandleHolder);
         return this;
      }
   }

   /**
    * Retained component that creates its lifecycle provider once in the constructor and hands out
    * activity builders bound to itself.
    */
   public static final class ActivityRetainedCImpl extends MyApplication_HiltComponents$ActivityRetainedC {
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
      public Provider provideActivityRetainedLifecycleProvider;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      public ActivityRetainedCImpl(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
         this.activityRetainedCImpl = this;
         this.singletonCImpl = singletonCImpl;
         // initialize runs after both fields are assigned because the SwitchingProvider it creates
         // is given singletonCImpl and activityRetainedCImpl.
         this.initialize(savedStateHandleHolderParam);
      }

      public final void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
         // DoubleCheck makes the provider create the lifecycle on the first get() and return that
         // same object on later calls. As a result, all callers of getActivityRetainedLifecycle on
         // this component share one lifecycle.
         this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, 0));
      }

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
         // Returns a new builder per call, each bound to this retained component, so activity
         // components built from it share its lifecycle.
         return new DaggerMyApplication_HiltComponents_SingletonC.ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
         // The cast holds because id 0, the id initialize uses, returns the retained lifecycle.
         return (ActivityRetainedLifecycle)this.provideActivityRetainedLifecycleProvider.get();
      }

      // Creates the binding selected by id.
      public static final class SwitchingProvider implements Provider {
         public final int id;
         public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
         public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

         public SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            // Only id 0 is handled; any other id fails with an AssertionError carrying that id.
            if (this.id == 0) {
               return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            } else {
               throw new AssertionError(this.id);
            }
         }
      }
   }

   /**
    * Builder for the singleton component; each build() call creates a new SingletonCImpl, and each
    * one has its own repositories.
    */
   public static final class Builder {
      public DaggerMyApplication_HiltComponents_SingletonC.Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
         Preconditions.checkNotNull(applicationContextModule);
         return this;
      }

      public MyApplication_HiltComponents$SingletonC build() {
         return new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl();
      }
   }

   /**
    * Application-wide component. Its providers are created once in initialize(), and view models
    * read the DoubleCheck-wrapped ones, so each repository type has one instance per
    * SingletonCImpl.
    */
   public static final class SingletonCImpl extends MyApplication_HiltComponents$SingletonC {
      public Provider bindClashRepositoryProvider;
      public Provider bindPublicRepositoryProvider;
      public Provider bindUserRepositoryProvider;
      public Provider clashRepositoryImplProvider;
      public Provider publicRepositoryImplProvider;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
      public Provider userRepositoryImplProvider;
      public Provider userInfoRepositoryProvider;
      public Provider shoppingRepositoryProvider;
      public Provider publicSettingRepositoryProvider;

      public SingletonCImpl() {
         this.singletonCImpl = this;
         // initialize must run after singletonCImpl is set, because every SwitchingProvider it
         // creates is given that field.
         this.initialize();
      }

      public final void initialize() {
         // Each impl provider is assigned before its DoubleCheck wrapper because the wrapper is
         // built from that field; swapping the two lines would wrap a field that is not yet set.
         this.clashRepositoryImplProvider = new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 0);
         // The bind fields are the cached providers that view models use; calling get() on the raw
         // impl provider would create a new repository each time.
         this.bindClashRepositoryProvider = DoubleCheck.provider(this.clashRepositoryImplProvider);
         this.publicRepositoryImplProvider = new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 1);
         this.bindPublicRepositoryProvider = DoubleCheck.provider(this.publicRepositoryImplProvider);
         this.userRepositoryImplProvider = new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 2);
         this.bindUserRepositoryProvider = DoubleCheck.provider(this.userRepositoryImplProvider);
         // Ids 3 to 5 are wrapped directly without keeping a raw provider field, with the same
         // one-instance result.
         this.userInfoRepositoryProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 3));
         this.shoppingRepositoryProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 4));
         this.publicSettingRepositoryProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider(this.singletonCImpl, 5));
      }

      @Override
      public void injectMyApplication(MainApplication myApplication) {
      }

      @Override
      public ActivityRetainedComponentBuilder retainedComponentBuilder() {
         // Each call returns a new retained-component builder bound to this singleton graph.
         return new DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCBuilder(this.singletonCImpl);
      }

      // Creates the repository selected by id.
      public static final class SwitchingProvider implements Provider {
         /**
          * id picks which repository get() creates and is fixed at construction.
          */
         public final int id;
         public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

         public SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            // Worked example: id 4 returns a new ShoppingRepositoryImpl. Id 1 passes the first
            // three checks and the id != 0 test, then fails id != 1, so it returns a
            // PublicRepositoryImpl. Id 6 reaches the innermost branch and throws
            // AssertionError(6). Each call builds a new object, and sharing comes only from the
            // DoubleCheck wrappers in initialize.
            int id = this.id;
            // Ids 3 to 5 are the repositories of the ui.vm view models.
            if (id == 3) return new UserInfoRepositoryImpl();
            if (id == 4) return new ShoppingRepositoryImpl();
            if (id == 5) return new PublicSettingRepositoryImpl();
            if (id != 0) {
               if (id != 1) {
                  if (id != 2) {
                     throw new AssertionError(id);
                  } else {
                     return new UserRepositoryImpl();
                  }
               } else {
                  return new PublicRepositoryImpl();
               }
            } else {
               return new ClashRepositoryImpl();
            }
         }
      }
   }

   /**
    * Collects the two per-view-model inputs; both setters must be called before build(), while the
    * parent components are fixed at construction.
    */
   public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
      public SavedStateHandle savedStateHandle;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
      public ViewModelLifecycle viewModelLifecycle;

      public ViewModelCBuilder(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
         this.singletonCImpl = singletonCImpl;
         this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public MyApplication_HiltComponents$ViewModelC build() {
         // The checks run in order, so when both inputs are missing, the missing handle is
         // reported first.
         Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
         Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
         return new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle, this.viewModelLifecycle);
      }

      @Override
      public DaggerMyApplication_HiltComponents_SingletonC.ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
         // Null is rejected at the setter, so build() only fails for a setter that was never
         // called.
         this.savedStateHandle = (SavedStateHandle)Preconditions.checkNotNull(handle);
         return this;
      }

      @Override
      public DaggerMyApplication_HiltComponents_SingletonC.ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
         this.viewModelLifecycle = (ViewModelLifecycle)Preconditions.checkNotNull(viewModelLifecycle);
         return this;
      }
   }

   /**
    * View-model component that owns ten providers, one per view model, and exposes them keyed by
    * class name through getHiltViewModelMap.
    */
   public static final class ViewModelCImpl extends MyApplication_HiltComponents$ViewModelC {
      public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
      public Provider clashViewModelProvider;
      public Provider couponsViewModelProvider;
      public Provider publicSettingViewModelProvider;
      public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
      public Provider userViewModelProvider;
      public Provider userInfoViewModelProvider;
      public Provider loginManagerViewModelProvider;
      public Provider accountManagerViewModelProvider;
      public Provider shoppingViewModelProvider;
      public Provider publicViewModelProvider;
      public Provider mainViewModelProvider;
      public final DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl;

      public ViewModelCImpl(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
         this.viewModelCImpl = this;
         this.singletonCImpl = singletonCImpl;
         this.activityRetainedCImpl = activityRetainedCImpl;
         // initialize runs last so the providers it creates receive the already assigned
         // singleton, retained and self fields.
         this.initialize(savedStateHandleParam, viewModelLifecycleParam);
      }

      /**
       * These providers are not wrapped in DoubleCheck, so each get() builds a new view model. Ids
       * 0 to 9 must match the cases in SwitchingProvider.get().
       */
      public final void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
         this.clashViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 0);
         this.couponsViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 1);
         this.publicSettingViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 2);
         this.userViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 3);
         this.userInfoViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 4);
         this.loginManagerViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 5);
         this.accountManagerViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 6);
         this.shoppingViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 7);
         this.publicViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 8);
         this.mainViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 9);
      }

      @Override
      public Map getHiltViewModelAssistedMap() {
         // Returns an empty map, so no view model in this component is found through an assisted
         // lookup.
         return ImmutableMap.of();
      }

      @Override
      public Map getHiltViewModelMap() {
         // The keys must be the same classes as getViewModelKeys in ActivityCImpl, each
         // paired with the provider for that class.
         return LazyClassKeyMap.of(ImmutableMap.of(ClashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.clashViewModelProvider, CouponsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.couponsViewModelProvider, PublicSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.publicSettingViewModelProvider, UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.userViewModelProvider, "com.selderix.acc.ui.vm.UserInfoViewModel", this.userInfoViewModelProvider, "com.selderix.acc.ui.vm.LoginManagerViewModel", this.loginManagerViewModelProvider, "com.selderix.acc.ui.vm.AccountManagerViewModel", this.accountManagerViewModelProvider, "com.selderix.acc.ui.vm.ShoppingViewModel", this.shoppingViewModelProvider, "com.selderix.acc.ui.vm.PublicViewModel", this.publicViewModelProvider, "com.selderix.acc.ui.vm.MainViewModel", this.mainViewModelProvider));
      }

      // Creates the view model selected by id.
      public static final class SwitchingProvider implements Provider {
         /**
          * id picks which view model get() creates and is fixed at construction.
          */
         public final int id;
         public final DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
         public final DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
         public final DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl;

         public SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            // Worked example: id 5 creates a LoginManagerViewModel around the shared
            // UserInfoRepository, which is the same instance that ids 4, 6 and 9 get from this
            // SingletonCImpl. Id 1 builds a CouponsViewModel with no repository. Every call
            // returns a new view model while the repository is reused, and any id outside 0 to 9
            // throws an AssertionError.
            switch (this.id) {
               case 0:
                  // Uses the bind provider rather than the raw impl provider, so the
                  // ClashRepository is shared instead of created per view model.
                  return new ClashViewModel((ClashRepository)this.singletonCImpl.bindClashRepositoryProvider.get());
               case 1:
                  return new CouponsViewModel();
               case 2:
                  return new PublicSettingViewModel((PublicRepository)this.singletonCImpl.bindPublicRepositoryProvider.get());
               case 3:
                  return new UserViewModel((UserRepository)this.singletonCImpl.bindUserRepositoryProvider.get());
               case 4:
                  return new UserInfoViewModel((UserInfoRepository)this.singletonCImpl.userInfoRepositoryProvider.get());
               case 5:
                  return new LoginManagerViewModel((UserInfoRepository)this.singletonCImpl.userInfoRepositoryProvider.get());
               case 6:
                  return new AccountManagerViewModel((UserInfoRepository)this.singletonCImpl.userInfoRepositoryProvider.get());
               case 7:
                  return new ShoppingViewModel((ShoppingRepository)this.singletonCImpl.shoppingRepositoryProvider.get());
               case 8:
                  return new PublicViewModel((PublicSettingRepository)this.singletonCImpl.publicSettingRepositoryProvider.get());
               case 9:
                  return new MainViewModel((UserInfoRepository)this.singletonCImpl.userInfoRepositoryProvider.get());
               default:
                  throw new AssertionError(this.id);
            }
         }
      }
   }
}
