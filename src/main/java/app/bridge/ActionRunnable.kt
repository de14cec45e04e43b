/*
 * Runs one of fourteen numbered actions, or a fallback, on a stored target object, with the action
 * chosen by taskId, so one Runnable class can be posted for many unrelated callbacks. Each branch
 * casts target to the type its action expects, so a mismatched id and target fail with
 * ClassCastException only when run() executes. Any id outside 0 to 13 reaches the last branch,
 * which treats target as an InputStream.
 */
package app.bridge

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.AutoCloser
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorStatement
import androidx.room.RoomTrackingLiveData
import chat.ChatEditDialog
import chat.MsgMomentFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.cyvirel.fantasy.ui.chat.MsgActivity
import character.creation.CharacterStoryConfigFragment
import java.io.InputStream

class ActionRunnable(val target: Any, val taskId: Int) : Runnable {

    /**
     * This form keeps only target and always dispatches to task 6; the owner argument is not
     * stored.
     */
    constructor(target: c1.t_2.b_2, owner: c1.s_2) : this(target, 6)

    override fun run() {
        when (taskId) {
            1 -> ContentLoadingProgressBar.c(target as ContentLoadingProgressBar)
            0 -> {
                val messaging = target as FirebaseMessaging
                // f() is called only when f.a() returns true; otherwise the run does nothing.
                if (messaging.f.a()) {
                    messaging.f()
                }
            }

            2 -> AutoCloser.a(target as AutoCloser)
            3 -> MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
            4 -> QueryInterceptorStatement.c(target as QueryInterceptorStatement)
            5 -> RoomTrackingLiveData.a(target as RoomTrackingLiveData<*>)
            6 -> (target as c1.t_2.b_2).a()
            7 -> (target as l1.h_2).g()
            8 -> {
                val tooltip = target as com.facebook.login.widget.a_2
                // The call is skipped entirely when h1.a_2.b returns true for this class, and any
                // Throwable from a() goes to h1.a_2.a instead of escaping run().
                if (!h1.a_2.b(com.facebook.login.widget.a_2::class.java)) {
                    try {
                        tooltip.a()
                    } catch (e: Throwable) {
                        h1.a_2.a(com.facebook.login.widget.a_2::class.java, e)
                    }
                }
            }

            9 -> MsgActivity.scrollToLatestIfNeeded(target as MsgActivity)
            10 -> (target as ChatEditDialog).binding.etContent.apply {
                // On API 30 and later the keyboard is requested through the insets controller;
                // when the view has no controller, focus is not requested either.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsetsController?.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        show(WindowInsets.Type.ime())
                        requestFocus()
                    }
                } else {
                    // Older releases use InputMethodManager instead; runCatching discards any
                    // failure, and a missing service leaves the view unfocused.
                    kotlin.runCatching {
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { manager ->
                            isFocusable = true
                            isFocusableInTouchMode = true
                            // Focus is taken before showSoftInput, which only opens the keyboard
                            // for the view that currently has input focus.
                            requestFocus()
                            manager.showSoftInput(this, 0)
                        }
                    }
                }
            }

            11 -> (target as MsgMomentFragment).binding.ivScroll.also {
                // The tag is reset to false and the button is hidden with GONE, so it also gives
                // up its layout space.
                it.tag = false
                (target as MsgMomentFragment).binding.ivScroll.visibility = View.GONE
            }

            12 -> (target as CharacterStoryConfigFragment).binding.apply {
                // Scrolling to the content height moves to the bottom; ScrollView clamps any value
                // past its maximum scroll.
                scrollView.scrollTo(0, contentLayout.height)
            }

            13 -> (target as u3.b_2).b()
            else -> h0.i_2.b(target as InputStream)
        }
    }
}
