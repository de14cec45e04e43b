/*
 * A single lifecycle listener tracks created activities and records whether an activity other than
 * splash or home has started. It also reports every resume and pause to Adjust.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.SplashActivity

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Activities are added on create and removed on destroy, so the list holds those not yet
     * destroyed, in creation order.
     */
    val activities: ArrayList<Activity> = ArrayList()
    var userActivityStarted: Boolean = false
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is SplashActivity && activity !is HomeActivity) {
            // Nothing here resets the flag, so once set it stays true.
            userActivityStarted = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Adjust is notified on each activity's resume and pause, not once per app.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
