/*
 * Adapts one class to several Play services, Activity Result, consent and analytics callbacks,
 * with target and kind supplying the context each override needs. then and onActivityResult branch
 * on kind. The other overrides cast target to one fixed type and ignore kind. onSuccess chains
 * itself: after handling a cloud message, it requests proxied notification data and registers
 * another ResultCallback to receive that data.
 */
package app.di

import app.bridge.MessageEvents
import app.bridge.MessageHandler
import app.bridge.RegistrationRpc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import analytics.BundleListener
import analyticsbridge.EventBridge

import character.creation.CharacterBasicSetupFragment
import character.creation.CharacterCardsFragment

import com.fantasychat.withai.R
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cyvirel.fantasy.databinding.DialogUserBinding
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.mine.SetActivity
import com.cyvirel.fantasy.ui.set.OrderReportActivity

import app.dialog.UserProfileDialog
import app.settings.ConsentTracker
import app.storage.mmkv.ConsentDismissAction
import consent.ConsentHelper
import consent.ConsentInformation
import image.blur.launchImageCrop
import image.blur.loadImage
import scheduling.JobRunner
import sync.SynchronizationGuard

import java.io.IOException

import okhttp3.EventListener

/**
 * target is cast on each call to the type the called method expects, so an instance works only
 * with the methods that match its target.
 */
class ResultCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    BundleListener,
    EventListener.Factory,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Cleans up the JobRunner's store. The null return is the value SynchronizationGuard gets
     * back.
     */
    override fun execute(): Any? {
        (this.target as JobRunner).store.cleanUp()
        return null
    }

    override fun onBundleReceived(bundle: Bundle) {
        (this.target as EventBridge).listener.onBundleReceived(bundle)
    }

    /**
     * Kind 0 deletes the report file of a successful task and yields true. On failure it yields
     * false without touching any file.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val succeeded: Boolean
                if (task.isSuccessful) {
                    val result = task.result as ReportResult
                    val file = result.reportFile()
                    file.delete()
                    succeeded = true
                } else {
                    succeeded = false
                }
                return succeeded
            }

            else -> {
                // getResult rethrows an IOException from the task as is. A null bundle is treated
                // as SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // registration_id is preferred, and unregistered is the fallback. Only when both
                // are absent is the error key read.
                var token = result.getString("registration_id")
                if (token == null) {
                    token = result.getString("unregistered")
                    if (token == null) {
                        val error = result.getString("error")
                        // An error of "RST" maps to INSTANCE_ID_RESET, any other error text is
                        // thrown as the message, and no error at all gives SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = this.target as SetActivity
        // The tracker is told of the update before ConsentHelper decides whether a form must be
        // shown.
        ConsentTracker.onInfoUpdated()
        ConsentHelper.showIfRequired(activity, ConsentDismissAction(1))
    }

    override fun onActivityResult(o: Any?) {
        // Kinds 4, 6 and 7 forward the result to the activity's handler, and kinds 8 and 9 start
        // cropping. Any other kind handles a crop result for the profile dialog.
        when (this.kind) {
            4 -> OrderReportActivity.onImagePicked(this.target as OrderReportActivity, o as Uri?)
            6 -> MsgActivity.onNotificationPermissionResult(this.target as MsgActivity, o as Boolean)
            7 -> CreatorImgActivity.onImageCropResult(this.target as CreatorImgActivity, o as ActivityResult?)
            8 -> {
                val uri = o as Uri?
                val fragment = this.target as CharacterBasicSetupFragment
                if (uri != null) {
                    val activity = fragment.requireActivity()
                    // A null uri, such as from a cancelled pick, starts nothing. Kind 8 passes 1,
                    // 1 and kind 9 passes 9, 16 as the two size arguments, and otherwise the two
                    // flows match.
                    launchImageCrop(activity, fragment.cropLauncher, uri, 1, 1, false)
                }
            }

            9 -> {
                val uri = o as Uri?
                val fragment = this.target as CharacterCardsFragment
                if (uri != null) {
                    val activity = fragment.requireActivity()
                    launchImageCrop(activity, fragment.cropLauncher, uri, 9, 16, false)
                }
            }

            else -> {
                val result = o as ActivityResult
                val dialog = this.target as UserProfileDialog
                // Any result code other than RESULT_OK leaves the avatar unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        // The cropped image location is read from the uCrop output extra. A
                        // missing intent or missing extra leaves the avatar as it was.
                        val outputUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                        if (outputUri != null) {
                            // avatarUri is stored before the preview loads, and
                            // R.drawable.head_deafault is passed to loadImage along with the uri.
                            dialog.avatarUri = outputUri
                            (dialog.requireBinding() as DialogUserBinding).ivAvatar
                                .loadImage(outputUri, R.drawable.head_deafault)
                        }
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Logs the notification for the target Intent whether the task succeeded or failed.
        MessageEvents.logNotification(this.target as Intent)
    }

    override fun onSuccess(o: Any?) {
        val message = o as CloudMessage?
        val messaging = this.target as FirebaseMessaging
        // A null message does nothing. Otherwise its intent is handled first, and then proxied
        // notification data is requested. Because onSuccess ignores kind, the new
        // ResultCallback(messaging, 1) handles that result the same way, so requests repeat until
        // a null message arrives.
        if (message != null) {
            MessageHandler.handleIntent(message.getIntent())
            messaging.d.c.getProxiedNotificationData()
                .addOnSuccessListener(messaging.g, ResultCallback(messaging, 1))
        }
    }
}
