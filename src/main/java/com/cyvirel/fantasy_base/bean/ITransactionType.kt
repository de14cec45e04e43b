/*
 * Contract for a transaction kind: a name, a content resource id and a nullable type id.
 */
package com.cyvirel.fantasy_base.bean

interface ITransactionType {

    val name: String

    val contentResId: Int

    val typeId: Int?

}
