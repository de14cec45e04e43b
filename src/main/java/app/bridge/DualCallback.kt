/*
 * Pairs two captured objects in one callback class, and each interface method casts them to the
 * types it needs. A finished download is attached to a pending asset load, and a deferred value is
 * passed to two handlers. A version entry is built from the application context, uploaded events
 * are deleted, and a finished task completes an intent worker.
 */
package app.bridge

import android.content.Context
import android.content.Intent

import assets.AssetLoader
import assets.AssetSpec
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import components.ProviderContainer
import components.ProviderFactory
import deferred.DeferredValue
import deferred.ValueProvider
import downloads.FileFetcher
import guard.SyncGuard
import scheduler.UploadRunner
import versions.VersionComponents
import versions.VersionEntry

import java.io.File

class DualCallback(@JvmField val firstObject: Any?, @JvmField val secondObject: Any?) : ProviderFactory, SyncGuard.Section, OnCompleteListener<Any?>, FileFetcher.Listener, DeferredValue.Handler {

    override fun onFileReady(file: File) {
        val firstFun = firstObject as AssetLoader.PendingLoad
        firstFun.spec = secondObject as AssetSpec?
        firstFun.file = file
        // onReady runs only after spec and file are set, so it sees both; a null onReady skips the
        // notification.
        val thirdFun = firstFun.onReady
        thirdFun?.run()
    }

    override fun registerReporter(cVar: ValueProvider) {
        val secondFun = firstObject as DeferredValue.Handler
        // firstObject gets the provider before secondObject, and if the first throws, the second
        // is never called.
        secondFun.registerReporter(cVar)
        val thirdFun = secondObject as DeferredValue.Handler
        thirdFun.registerReporter(cVar)
    }

    override fun createComponent(container: ProviderContainer): Any {
        val application = container.get(Context::class.java)
        val version = (secondObject as VersionComponents.Extractor).extract(application)
        return VersionEntry(firstObject as String?, version)
    }

    override fun execute(): Any? {
        val uploadRunner = firstObject as UploadRunner
        uploadRunner.eventStore.deleteEvents(secondObject as Iterable<*>)
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        val first = firstObject as IntentWorker
        val second = secondObject as Intent?
        first.complete(second)
    }
}
