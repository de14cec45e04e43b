/*
 * Pairs a role style and a user style, each defaulting to a new instance.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//绑定接口的信息
@JsonClass(generateAdapter = true)
data class StoreMsgStyle(
    @Json(name = "role") var role: RoleMsgStyle = RoleMsgStyle(),
    @Json(name = "user") var user: UserMsgStyle = UserMsgStyle()
){
   //深拷贝
   fun copy(): StoreMsgStyle{
       // Calls copy() on each part rather than reusing them.
       return StoreMsgStyle(role.copy(),user.copy())
   }
}
