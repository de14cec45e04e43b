/*
 * Base of the transaction kinds: the id that the server filters by (null for all kinds), the
 * string resource of the label, and the key name.
 */
package com.cyvirel.fantasy_base.bean

open class BaseTransactionType(
    override val typeId: Int?,
    override val contentResId: Int,
    override val name: String
) : ITransactionType
