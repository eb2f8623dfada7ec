/*
 * Keeps a process-wide stack of weak references to activities so they can all be finished at once,
 * and can end the app by finishing them and then exiting the process. The instance and the stack
 * live in the companion and are created on first use.
 */
package com.selderix.acc.factory

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import java.lang.ref.WeakReference
import java.util.Stack

import kotlin.system.exitProcess

class AppActivityManager {
    companion object {
        @JvmField
        var instance: AppActivityManager? = null
        @JvmField
        var activityStack: Stack<WeakReference<Activity?>>? = null

        //单一实例
        val appManager: AppActivityManager?
            get() {
                // Created lazily on first access; later reads return the same object.
                if (instance == null) {
                    instance = AppActivityManager()
                }
                return instance
            }
    }

    /**
     * 添加Activity
     * @param activity
     */
    fun addActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        // The weak reference does not keep the activity alive; entries for collected activities
        // stay on the stack until finishAllActivity clears them.
        activityStack?.push(WeakReference(activity))
    }



    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        if (activityStack != null) {
            val iterator = activityStack?.iterator()
            while (iterator != null && iterator.hasNext()) {
                // The iterator walks from the oldest entry to the newest; cleared references are
                // skipped by the safe call.
                val ref = iterator.next()
                ref.get()?.finish()
                // Removing through the iterator empties the stack without a
                // ConcurrentModificationException.
                iterator.remove()
            }
        }
    }


    /**
     * 退出应用
     * @param context
     */
    fun appExit(context: Context) {
        try {
            finishAllActivity()
            val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.restartPackage(context.packageName)
            // This ends the process, so the catch block is reached only if an earlier step throws.
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
