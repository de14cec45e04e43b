/*
 * Adapts one captured object to many callback interfaces, with kind choosing the branch where
 * apply and onActivityResult each serve several uses. Most methods cast target to the type their
 * use expects and then forward the call or read one value from it. The longest path, onFileReady,
 * reads a downloaded model file into named float tensors, renames them through the model's key
 * aliases and builds a Model. It then hands each waiting task's rule file to a RuleFileHandler,
 * downloading the file first when it is absent. A target of another type than the invoked method
 * expects makes its cast throw ClassCastException.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.util.Supplier
import androidx.fragment.app.Fragment
import androidx.paging.DataSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.support.TaskCall
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.cyvirel.fantasy.ui.chat.MsgMomentGenerateActivity
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.img.CreatorImgDownloadActivity
import com.cyvirel.fantasy.ui.detail.AuthDetailActivity
import com.cyvirel.fantasy_base.bean.TabBean
import crashshield.CrashGuard
import errors.FacebookException
import fbinternal.ProtocolIntents
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import ml.Model
import ml.ModelFiles
import ml.ModelManager
import ml.Tensor
import org.json.JSONArray
import org.json.JSONObject
import persistence.EventStore
import results.ActivityResultHandler
import roles.RoleTabsPage
import roles.RoleTabsViewModel
import sessions.SessionEvent
import sessions.SessionEvents
import synchronization.SynchronizationGuard
import tools.FileDownloadTask
import transport.Transformer

/**
 * One class serving many callback shapes around a captured [target];
 * [kind] selects the behaviour where an interface is shared by several uses.
 */
class CallbackAdapter(target: Any?, kind: Int) : SuccessContinuation<Any?, Void>, OnSuccessListener<Any?>,
    Supplier<Any?>, Function<Any?, Any?>, Continuation<Any?, Any?>, WebDialog.OnCompleteListener,
    SynchronizationGuard.CriticalSection<Any?>, CanvasCompat.CanvasOperation, Transformer<Any?, Any?>,
    ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener, FileDownloadTask.Callback,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Chooses the branch in apply and onActivityResult; every other method ignores it.
     */
    @JvmField
    val kind: Int = kind

    /**
     * The captured object; each callback casts it to the type that callback needs, so its runtime
     * type must fit the method that will be invoked.
     */
    @JvmField
    val target: Any? = target

    /**
     * Called once the model file is on disk; target must be the list of ModelManager tasks waiting
     * on this model. A failure in parsing, renaming or construction leaves model null, and then no
     * task is processed.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val tasks = target as ArrayList<ModelManager.Task>
        // Model file: 4-byte little-endian header length, a JSON header of
        // tensor shapes, then the float data of each tensor in key order.
        val weights: HashMap<String, Tensor>? = run parse@{
            // Parsing is skipped while CrashGuard marks ModelFiles as crashing; an Exception just
            // yields null, while another Throwable is also reported to CrashGuard.
            if (!CrashGuard.isCrashing(ModelFiles::class.java)) {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The buffer is sized from available(), and readFully fills it in one call, so
                    // the whole file sits in memory.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Fewer than 4 bytes cannot hold the header length, so parsing ends with null.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = headerBuffer.int
                        // Tensor data begins right after the header, e.g. a header length of 60
                        // puts the first tensor at byte 64.
                        var offset = headerLength + 4
                        // A file shorter than the header claims also yields null.
                        if (available >= offset) {
                            val header = String(bytes, 4, headerLength, Charsets.UTF_8)
                            val json = JSONObject(header)
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Sorting means tensor data is consumed in sorted key order, whatever
                            // order the JSON object lists its names in.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val map = HashMap<String, Tensor>()
                            for (index in 0 until length) {
                                val key = keys[index]
                                if (key != null) {
                                    val shapeArray: JSONArray = json.getJSONArray(key)
                                    val rank = shapeArray.length()
                                    val shape = IntArray(rank)
                                    var count = 1
                                    for (dim in 0 until rank) {
                                        shape[dim] = shapeArray.getInt(dim)
                                        count *= shape[dim]
                                    }
                                    // Each float takes 4 bytes, so shape [3, 4] gives count 12 and
                                    // byteCount 48; end is where the next tensor begins.
                                    val byteCount = count * 4
                                    val end = offset + byteCount
                                    // A tensor that runs past the buffer discards every tensor
                                    // read so far, so the result is null rather than partial.
                                    if (end > available) {
                                        return@parse null
                                    }
                                    val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                    dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = Tensor(shape)
                                    // Copies count little-endian floats from this slice into the
                                    // tensor's own array.
                                    dataBuffer.asFloatBuffer().get(tensor.data, 0, count)
                                    map[key] = tensor
                                    offset = end
                                }
                            }
                            return@parse map
                        }
                    }
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ModelFiles::class.java, e)
                }
            }
            null
        }
        // Renames each tensor through Model.keyAliases and keeps names with no alias as they are;
        // an alias entry whose value is null makes the whole result null.
        val renamed: HashMap<String, Tensor>? = run rename@{
            if (weights != null) {
                val result = HashMap<String, Tensor>()
                val aliases: Map<String, String>? = if (!CrashGuard.isCrashing(Model::class.java)) {
                    try {
                        Model.keyAliases
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(Model::class.java, e)
                        null
                    }
                } else {
                    null
                }
                for ((entryKey, value) in weights) {
                    var key = entryKey
                    if (aliases!!.containsKey(entryKey)) {
                        key = aliases[entryKey] ?: return@rename null
                    }
                    result[key] = value
                }
                return@rename result
            }
            null
        }
        // An Exception from the constructor yields a null model, so no task is processed.
        val model: Model? = if (renamed != null) {
            try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (task in tasks) {
                // The rule file name comes from the task's use case, an underscore, "_rule" and
                // the task version, joined by l.
                val fileName = android.support.v4.media.a_2.l(
                    StringBuilder().append(task.useCase).append('_'), "_rule",
                    task.version
                )
                val handler = RuleFileHandler(task, model)
                val ruleFile = File(ModelFiles.directory(), fileName)
                val assetUri = task.assetUri
                // A missing rule file with an asset URI is downloaded first, with the handler as
                // its callback; in every other case the handler runs at once on the local path.
                if (assetUri != null && !ruleFile.exists()) {
                    FileDownloadTask(assetUri, ruleFile, handler).execute()
                    continue
                }
                handler.onFileReady(ruleFile)
            }
        }
    }

    /**
     * Kind 3 passes target as the mapping function and o as the list to DataSource.Factory.b;
     * every other kind encodes o as a SessionEvent and returns the UTF-8 bytes of the encoding.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                DataSource.Factory.b(target as Function<Any?, Any?>, o as List<Any?>)
            }
            else -> {
                val event = o as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Target must be the fragment hosting the dialog; when it has no activity, nothing happens.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val fragment: Fragment = target as com.facebook.internal.a_2
        val activity: Activity? = fragment.activity
        if (activity != null) {
            val intent: Intent = activity.intent
            // The result code is -1 (RESULT_OK) when there is no error and 0 (RESULT_CANCELED)
            // otherwise, and the result intent is built from the activity's incoming intent with
            // the values or the error.
            activity.setResult(if (error == null) -1 else 0, ProtocolIntents.createResultIntent(intent, values, error))
            activity.finish()
        }
    }

    /**
     * Runs as the guarded section and returns whatever the EventStore target fetches.
     */
    override fun execute(): Any? {
        return (target as EventStore).fetch()
    }

    /**
     * Supplies the display-scaled maximum fling velocity from the ViewConfiguration target.
     */
    override fun get(): Any? {
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    /**
     * Kind 9 passes an ActivityResult to its handler; kinds 10 and 11 and any other kind read o as
     * a permission flag for one of three activities, the last acting as the default.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            9 -> {
                val result = o as ActivityResult
                (target as ActivityResultHandler).invoke(result)
            }
            10 -> {
                val granted = o as Boolean
                MsgMomentGenerateActivity.onPermissionResult(target as MsgMomentGenerateActivity, granted)
            }
            11 -> {
                val granted = o as Boolean
                CreatorImgActivity.onPermissionResult(target as CreatorImgActivity, granted)
            }
            else -> {
                val granted = o as Boolean
                CreatorImgDownloadActivity.onPermissionResult(target as CreatorImgDownloadActivity, granted)
            }
        }
    }

    /**
     * Position indexes straight into the view model's tab list, so that list needs an entry for
     * every tab the mediator configures.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val page = target as RoleTabsPage
        tab.setText(
            (((page.viewModel.value as RoleTabsViewModel).tabList.value as List<*>)[position] as TabBean).roleName
        )
    }

    override fun onRefresh() {
        AuthDetailActivity.onSwipeRefresh(target as AuthDetailActivity)
    }

    /**
     * o must be a TopicSubscriber, which syncs only when the target's f.a() returns true.
     */
    override fun onSuccess(o: Any?) {
        val subscriber = o as TopicSubscriber
        if ((target as FirebaseMessaging).f.a()) {
            subscriber.syncIfNeeded()
        }
    }

    /**
     * Hands the canvas to NavigationView.a, with the target view as the first argument.
     */
    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }

    /**
     * Ignores the finished task and returns the result of the target's call.
     */
    override fun then(task: Task<Any?>): Any? {
        return (target as TaskCall).call()
    }

    /**
     * Schedules a TopicOperation tagged "S" with the target string, requests a sync, and returns
     * the scheduled task so the caller can chain on it.
     */
    override fun then(o: Any?): Task<Void> {
        val subscriber = o as TopicSubscriber
        val task: Task<Void> = subscriber.scheduleOperation(TopicOperation("S", target as String))
        subscriber.syncIfNeeded()
        return task
    }
}
