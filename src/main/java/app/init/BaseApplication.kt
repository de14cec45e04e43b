/*
 * The app's Application base: makes the application object reachable (AppContext) as soon as the
 * base context is attached, and on the main process runs the service setup that subclasses extend.
 */
package app.init

import android.content.Context
import app.billing.GooglePlayManager
import app.core.AppContext
import com.tencent.mmkv.MMKV

abstract class BaseApplication : app.base.BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContext.init(this)
    }

    final override fun onMainProcess() {
        initServices()
    }

    open fun initServices() {
        MMKV.initialize(this)
        GooglePlayManager._context = this
    }
}
