package com.fantasychat.withai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.room.MultiInstanceInvalidationService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The host's side of a run: the backend stand-in on a free loopback port (the app's base-URL setting
 * points at it before any client is built), launching activities as Android would, letting the main
 * looper and the network run, and reading what the screen shows.
 */
object AppHarness {

    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("fantasy.api.base", it.baseUrl) }
    }

    /** The launcher activity that the manifest names, started from the package's launch intent. */
    fun launchFromManifest(): Activity {
        server
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** The screens launched in this test, oldest first. */
    private val screens = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        server
        bindRoomInvalidationService()
        return Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()
    }

    /**
     * Closes the test's screens, newest first, as Android does when the user leaves the app, so that none of them
     * still lays out or collects events when a late network answer arrives during the next test's start.
     */
    fun closeScreens() {
        for (screen in screens.asReversed()) runCatching {
            val state = (screen.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy()
        }
        screens.clear()
    }

    /** Logs in by email from the launch screen, as a user would; returns the intent of the screen that follows. */
    fun logInByEmail(email: String, pwd: String): Intent? {
        val splash = launchFromManifest()
        runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE }
        splash.findViewById<View>(R.id.tv_email).performClick()
        val login = launch(Class.forName("com.cyvirel.fantasy.ui.login.LoginActivity").asSubclass(Activity::class.java), shadowOf(splash).nextStartedActivity)
        login.findViewById<android.widget.EditText>(R.id.et_email).setText(email)
        login.findViewById<android.widget.EditText>(R.id.et_password).setText(pwd)
        login.findViewById<View>(R.id.tv_login).performClick()
        return started(login)
    }

    /** The next screen that from starts, once it starts one; of this type when given (others started meanwhile are skipped). */
    fun started(from: Activity, type: Class<*>? = null, limitMs: Long = 15000): Intent? {
        var found: Intent? = null
        runUntil(limitMs) {
            while (found == null) {
                val intent = shadowOf(from).nextStartedActivity ?: break
                if (type == null || intent.component?.className == type.name) found = intent
            }
            found != null
        }
        return found
    }

    /** Taps confirm on the app's common dialog, once it shows. */
    fun confirmDialog() {
        runUntil { ShadowDialog.getLatestDialog().let { it is app.dialog.CommonDialog && it.isShowing } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        runUntil(500)
    }

    /** Logs in by email and opens the screen that follows (Home for a named user). */
    fun home(email: String = "mira@fantasy.test", pwd: String = "mira1234"): Activity {
        val next = logInByEmail(email, pwd)!!
        return launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    /** Android binds Room's invalidation service for the app's databases; Robolectric needs to be handed it. */
    private fun bindRoomInvalidationService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MultiInstanceInvalidationService::class.java)
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.onBind(intent))
    }

    /** Runs the main looper (fake clock) and lets real threads (network) work, until done() or the limit. */
    fun runUntil(limitMs: Long = 15000, done: () -> Boolean = { false }): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var waited = 0L
        while (waited < limitMs) {
            looper.idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
            waited += 100
        }
        return done()
    }

    /** The stand-in's user with this email. */
    fun user(email: String) = server.store.users.values.first { it.email == email }

    /** Whether the view that v() gives comes to show this text. */
    fun shows(v: () -> View?, text: String) =
        runUntil { v()?.let { visibleTexts(it).any { t -> t.contains(text) } } == true }

    /** Whether a toast with this text was shown. */
    fun toast(text: String) = runUntil { org.robolectric.shadows.ShadowToast.showedToast(text) }

    /** The texts of the visible text views under root, in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Draws the activity's window into a PNG under target/. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
