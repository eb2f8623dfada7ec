package com.selderix.acc.ui

import android.animation.AnimatorListenerAdapter

/** [NewSplashActivity] 登录进度动画的监听（结束时无额外处理） */
class AnimatorEndListener : AnimatorListenerAdapter()
