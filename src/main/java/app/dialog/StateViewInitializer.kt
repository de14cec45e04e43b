/*
 * A no-argument callable that shows the state manager's error view.
 */
package app.dialog

import com.cyvirel.fantasy_base.ui.ContentStateManager

class StateViewInitializer(val stateManager: ContentStateManager) : () -> Unit{

    override fun invoke() {
        stateManager.showErrorView()
    }
}
