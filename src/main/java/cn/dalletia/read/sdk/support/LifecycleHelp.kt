/*
 * Implements Application.ActivityLifecycleCallbacks with seven empty callbacks, so registering it
 * leaves every activity unchanged.
 */
package cn.dalletia.read.sdk.support

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The SDK's activity-lifecycle listener, registered by ReadNovel.init; it needs no event yet. */
object LifecycleHelp : Application.ActivityLifecycleCallbacks {
    /**
     * These seven methods have no default body in the interface, so each must be overridden.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
