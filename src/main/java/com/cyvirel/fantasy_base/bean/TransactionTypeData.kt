/*
 * Plain value holder pairing a nullable id with a content resource id and a name.
 */
package com.cyvirel.fantasy_base.bean

data class TransactionTypeData(
    val id: Int?,
    val contentResId: Int,
    val name: String
)
