/*
 * Stores the given role on the view model, then emits it to roleFlow.
 */
package app.ui.roles

import com.cyvirel.fantasy_base.bean.RoleBean

suspend fun RolePreviewViewModel.initializeRole(roleBean: RoleBean) {
    this.role = roleBean
    roleFlow.emit(roleBean)
}
