/*
 * Declares one injector interface per activity, each with a single method that takes that activity
 * and returns nothing. They have the same shape as MainActivity_GeneratedInjector, which
 * Hilt_MainActivity reaches by casting its generated component and then calling with itself.
 */
package com.selderix.acc.ui

interface AccountActivityInjector { fun injectAccountActivity(accountActivity: AccountActivity) }

interface AccountManagerActivityInjector { fun injectAccountManagerActivity(accountManagerActivity: AccountManagerActivity) }

interface CheckInActivityInjector { fun injectCheckInActivity(checkInActivity: CheckInActivity) }

interface ConnectManagerActivityInjector { fun injectConnectManagerActivity(connectManagerActivity: ConnectManagerActivity) }

interface LoginManagerActivityInjector { fun injectLoginManagerActivity(loginManagerActivity: LoginManagerActivity) }

interface MyFriendActivityInjector { fun injectMyFriendActivity(myFriendActivity: MyFriendActivity) }

interface NoticeListActivityInjector { fun injectNoticeListActivity(noticeListActivity: NoticeListActivity) }

interface PayListActivityInjector { fun injectPayListActivity(payListActivity: PayListActivity) }

interface SplashActivityInjector { fun injectSplashActivity(splashActivity: SplashActivity) }

interface UserInfoActivityInjector { fun injectUserInfoActivity(userInfoActivity: UserInfoActivity) }
