/*
 * Runs one deferred action chosen by kind, with target and payload cast to the types that kind
 * expects. A mismatched pair therefore fails with ClassCastException when the action runs, not at
 * construction. Kinds 0 to 4 hand both values to a handler. The other kinds finish a scheduled
 * job, fetch settings and then switch to the UI thread, start a shrink animation, or upload an
 * event inside nested CrashShield guards.
 */
package app.di

import android.app.job.JobParameters
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.room.QueryInterceptorDatabase
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import animation.ScaleHost

import app.common.AppContext
import app.layout.TaskRunnable

import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import crashshield.CrashShield
import events.AppEvent
import eventsender.EventForwarder
import eventsender.EventUploader
import sdkcore.SettingsFetcher
import taskresults.TaskResult

class DeferredRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.target as TaskResultHandler).onTaskResult(this.payload as TaskResult?)
            1 -> TrustedWebActivityServiceConnectionPool.a(
                this.target as TrustedWebActivityServiceConnectionPool?,
                this.payload as Uri?,
            )
            2 -> ViewTransition.a(this.target as ViewTransition?, this.payload as Array<View>?)
            3 -> QueryInterceptorDatabase.c(this.target as QueryInterceptorDatabase?, this.payload as String?)
            4 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?,
                this.payload as WindowLayoutInfo?,
            )
            5 -> {
                val jobInfoSchedulerService = this.target as JobInfoSchedulerService
                val jobParameters = this.payload as JobParameters?
                val schedulerId = JobInfoSchedulerService.a
                // Passing false to jobFinished tells JobScheduler that this job does not need to
                // be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            6 -> {
                val str = this.target as String
                val loginButton = this.payload as LoginButton
                // The settings query runs on whichever thread runs this Runnable. Only the result
                // handling in TaskRunnable(9) is posted to the activity's UI thread.
                val appSettings = SettingsFetcher.queryAppSettings(str, false)
                loginButton.getActivity().runOnUiThread(TaskRunnable(9, loginButton, appSettings))
            }
            7 -> {
                val host = this.target as ScaleHost
                val view = this.payload as ImageView
                // Shrinks the image to 70% on both axes over 500 ms. CharacterDetailFragment(9,
                // view, host) runs as the end action once the animation finishes.
                view.animate()
                    .scaleX(0.7f)
                    .scaleY(0.7f)
                    .setDuration(500L)
                    .withEndAction(CharacterDetailFragment(9, view, host))
                    .start()
            }
            else -> {
                val str = this.target as String?
                val event = this.payload as AppEvent?
                if (!CrashShield.isObjectCrashing(EventForwarder::class.java)) {
                    try {
                        // The single event becomes a list before upload. The outer try also
                        // catches failures in that step and reports them against EventForwarder,
                        // while upload failures are reported against EventUploader.
                        val customEvents = AppContext.toList(event)
                        val uploader = EventUploader.INSTANCE
                        if (!CrashShield.isObjectCrashing(EventUploader::class.java)) {
                            try {
                                EventUploader.INSTANCE.upload(str, 2, customEvents)
                            } catch (th: Throwable) {
                                CrashShield.handleThrowable(EventUploader::class.java, th)
                            }
                        }
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(EventForwarder::class.java, th2)
                    }
                }
            }
        }
    }
}
