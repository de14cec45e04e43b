/*
 * Paged view model whose requestApi ignores page and size and returns the role DAO from the shared
 * RoleDatabase instance.
 */
package app.character.create

import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase

internal class RoleDataSource: BaseViewModel<RoleBean>() {
    override suspend fun requestApi(page: Int,size: Int) : Any? = RoleDatabase.instance.getRoleDao()
}
