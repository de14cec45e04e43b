package app.dialog

import com.cyvirel.fantasy_base.ui.ContentStateManager

class StateViewInitializer(val stateManager: ContentStateManager) : () -> Unit{

    override fun invoke() {
        // The binding root is attached first, then initialised.
        val v = ContentStateManager.bindingOf(stateManager).root
        ContentStateManager.attachView(stateManager, v)
        ContentStateManager.initView(stateManager, ContentStateManager.bindingOf(stateManager).root)
    }
}
