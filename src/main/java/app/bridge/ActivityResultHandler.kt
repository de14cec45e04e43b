/*
 * Routes many single-method callbacks through one class that holds a target object and a kind
 * code. Each interface method casts target to the type it expects, and methods that serve several
 * purposes branch on kind. Image pick and crop results update character and card fragments,
 * billing and task completions are forwarded, and storage maintenance and rescheduling run as
 * SyncGuard sections. registerReporter wires a measurement connector into an analytics relay
 * proxy. A target of the wrong type fails with ClassCastException only when the matching method
 * runs.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analyticsbridge.AnalyticsReceiver
import analyticsbridge.AnalyticsRelayProxy
import analyticslog.CrumbRelay
import analyticslog.DirectEventLogger
import analyticslog.TimedEventLogger
import billing2.BillingManager
import billing.PurchasesUpdatedTask
import cards.CardListFragment
import cards.CardListUtils
import character.CardPickerFragment
import character.CharacterSetupFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fantasychat.withai.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.cyvirel.fantasy.databinding.FragmentCharacterBasicSetupBinding
import com.cyvirel.fantasy_base.bean.NewCard
import components.ProviderContainer
import components.ProviderFactory
import coroutineutil.AppScope
import coroutineutil.Launchers
import crumbs.CrumbHandler
import deferred.DeferredValue
import deferred.ValueProvider
import guard.SyncGuard
import imaging.ImageLoading
import measurement.MeasurementConnector
import persistence.EventStore
import picker.ImagePickFragment
import scheduler.StartupRescheduler

import java.util.concurrent.TimeUnit

/**
 * target is cast on every call and never checked at construction, so the kind and target chosen
 * there must match the interface the instance is handed to.
 */
class ActivityResultHandler(@JvmField val target: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?>, Interpolator, SyncGuard.Section, CanvasCompat.CanvasOperation, SwipeRefreshLayout.OnRefreshListener, PurchasesUpdatedListener, ActivityResultCallback<Any?>, ProviderFactory, DeferredValue.Handler {

    /**
     * Takes the connector from the provider and registers one receiver under the name "clx". Only
     * when a registration handle comes back does it wire a shared relay and a millisecond timed
     * logger into both the receiver and the proxy.
     */
    private fun registerReporterOnce(proxy: AnalyticsRelayProxy, provider: ValueProvider) {
        val connector = provider.get() as MeasurementConnector
        val directLogger = DirectEventLogger(connector)
        val receiver = AnalyticsReceiver()
        val handle = connector.registerListener("clx", receiver)
        // fall back to the "crash" origin when the "clx" registration returns null
        if ((handle ?: connector.registerListener("crash", receiver)) != null) {
            val relay = CrumbRelay()
            val timedLogger = TimedEventLogger(directLogger, TimeUnit.MILLISECONDS)
            // Reading pendingHandlers and setting the fields under the proxy's lock keeps other
            // code locking the proxy from seeing one field updated without the other.
            synchronized(proxy) {
                val iterator = proxy.pendingHandlers.iterator()
                while (iterator.hasNext()) {
                    relay.handler = iterator.next() as CrumbHandler
                }
                receiver.crumbSource = relay
                receiver.eventLogger = timedLogger
                proxy.crumbSource = relay
                proxy.eventLogger = timedLogger
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            8 -> {
                val activityResult = o as ActivityResult
                val fragment = target as CharacterSetupFragment
                // A cancelled or failed crop leaves the fragment unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    if (data != null) {
                        // A missing output Uri extra, missing data or a non-OK result all end the
                        // branch without any change.
                        val uri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                        if (uri != null) {
                            // coverUri is set before the image load and the onCoverChanged call,
                            // so both see the new value.
                            fragment.coverUri = uri
                            ImageLoading.loadImage((fragment.requireBinding() as FragmentCharacterBasicSetupBinding).coverImage, uri,
                                    R.drawable.ic_card_holder, null, 4)
                            fragment.onCoverChanged()
                        }
                    }
                }
            }
            9 -> {
                val activityResult = o as ActivityResult
                val fragment = target as CardPickerFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    if (data != null) {
                        val outputUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                        if (outputUri != null) {
                            val path = outputUri.path
                            if (path != null) {
                                // Width and height default to -1 when the extras are absent, and
                                // NewCard receives those values unchanged.
                                val width = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1)
                                val height = data.getIntExtra("com.yalantis.ucrop.ImageHeight", -1)
                                // A card is added only when the result Uri has a file path, and
                                // onCardAdded runs only after the list has grown.
                                CardListUtils.append(fragment.cards(), NewCard(path, null, width, height))
                                fragment.onCardAdded()
                            }
                        }
                    }
                }
            }
            else -> {
                // The default kind receives the picked image Uri; a null Uri is ignored. Otherwise
                // the Uri goes to ImageLoading.startCrop with the fragment's cropLauncher, whose
                // result later comes back through kind 8 or 9 style handling.
                val uri = o as Uri?
                val fragment = target as ImagePickFragment
                if (uri != null) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    ImageLoading.startCrop(activity, fragment.cropLauncher, uri, 1, 1, false)
                }
            }
        }
    }

    /**
     * Ignores the task's outcome and completes the pending source with null, so waiters resume
     * whether the task succeeded or failed. trySetResult does nothing when the source is already
     * complete.
     */
    override fun onComplete(task: Task<Any?>) {
        val pending = target as TaskBridge.Pending
        pending.completion.trySetResult(null)
    }

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        val manager = target as BillingManager
        // The purchase handling runs in a coroutine launched in AppScope rather than inside this
        // listener. A null purchase list is passed through as it is.
        Launchers.launch(AppScope.INSTANCE, null, null, PurchasesUpdatedTask(manager, result, list, null), 3)
    }

    override fun onRefresh() {
        val fragment = target as CardListFragment
        fragment.listAdapter().refresh()
    }

    /**
     * Kind 2 returns the store's maintenance result. Other kinds schedule work for every stored
     * context with argument 1 and return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            2 -> (target as EventStore).runMaintenance()
            else -> {
                val rescheduler = target as StartupRescheduler
                for (context in rescheduler.eventStore.loadContexts()) {
                    rescheduler.workScheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    override fun getInterpolation(t: Float): Float {
        return Transition.d(target as String, t)
    }

    /**
     * Returns the captured target whatever the container holds, so every request gets the same
     * instance.
     */
    override fun createComponent(container: ProviderContainer?): Any? {
        return target
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }

    override fun registerReporter(cVar: ValueProvider?) {
        // A null provider throws NullPointerException here, before any registration happens.
        registerReporterOnce(target as AnalyticsRelayProxy, cVar!!)
    }
}
