/*
 * Paged view model whose requestApi ignores size and returns every stored draft, newest first, as
 * the first page; later pages are empty.
 */
package app.character.create

import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase

internal class RoleDataSource: BaseViewModel<RoleBean>() {
    override suspend fun requestApi(page: Int,size: Int) : Any? = if (page == 1) RoleDatabase.getRoleDao().getAll() else emptyList<RoleBean>()
}
