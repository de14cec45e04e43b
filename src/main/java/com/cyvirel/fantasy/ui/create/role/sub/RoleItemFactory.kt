/*
 * Supplies a new KeySelectAdapterItem on every invoke, so no two callers share one.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import app.adapter.KeySelectAdapterItem

object RoleItemFactory : Function0<KeySelectAdapterItem>{
    override fun invoke(): KeySelectAdapterItem {
        return KeySelectAdapterItem()
    }
}
