/*
 * The application object for code that runs outside any component. app.init.BaseApplication sets it
 * when the app attaches its base context, before any onCreate runs.
 */
package app.core

import android.app.Application
import android.content.Context

object AppContext {

    private lateinit var application: Application

    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun get(): Application = application

    @JvmStatic
    fun getContext(): Context = application
}
