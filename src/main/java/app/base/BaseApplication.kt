/*
 * Application base that runs subclass setup only in the main process, detected by comparing the
 * package name with the current process name.
 */
package app.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.core.AppContext

abstract class BaseApplication: Application() {

    /**
     * Final, so subclasses cannot skip the process check and must put their setup in
     * onMainProcess.
     */
    final override fun onCreate() {
        super.onCreate()


        //主进程才会初始化
        if (AppContext.getContext().packageName==getCurrentProcessName()) {
            onMainProcess()
        }
    }

    abstract fun onMainProcess()


    private fun getCurrentProcessName(): String? {

        // API 28 and above expose the process name directly; older versions scan running processes
        // for this pid.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            getProcessName()
        } else {

            val processId = Process.myPid()
            val activityManager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var processName: String? = null
            for ( process in activityManager.runningAppProcesses.orEmpty()) {
                if (process.pid == processId) {
                    processName = process.processName
                    break
                }
            }
            // Stays null when no entry matches, so the name check fails and onMainProcess is
            // skipped.
            processName
        }
    }

}
