/*
 * Builds a RolePagedApi from the fragment's "role_id" argument, 0 when absent, and a flag of 1 in
 * moment mode, otherwise 0.
 */
package com.cyvirel.fantasy.ui.detail

import androidx.lifecycle.viewmodel.CreationExtras
import character.detail.RolePagedApi

class RoleViewModelInitializer(
    private val fragment: CharacterCardsFragment,
) : (CreationExtras) -> RolePagedApi {
    override fun invoke(extras: CreationExtras): RolePagedApi {
        return RolePagedApi(
            fragment.arguments?.getInt("role_id", 0) ?: 0,
            if (fragment.isMoment) 1 else 0
        )
    }
}
