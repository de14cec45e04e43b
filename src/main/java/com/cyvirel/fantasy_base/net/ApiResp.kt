/*
 * Generic response wrapper with a required code and time, an optional payload of type T, and a
 * message that defaults to "".
 */
package com.cyvirel.fantasy_base.net

import z6.k_2
import z6.m_2

@m_2(generateAdapter = true)
data class ApiResp<T>(
    @k_2(name = "code") val code: Int,
    @k_2(name = "data") var data: T? = null,
    @k_2(name = "time") val time : String,
    @k_2(name = "msg") val msg: String = "",
)
