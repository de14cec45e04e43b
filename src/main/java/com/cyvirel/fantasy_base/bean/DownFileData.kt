/*
 * Holds one download record as read from JSON and passed between Android components as a
 * Parcelable; each property defaults to an empty string or 0 when it is absent. getType combines
 * the record's status with the current state of DownloadStore to give one of the codes listed on
 * it.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import app.config.DownloadStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ext.getFileName
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DownFileData(
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "result_url")
    val resultUrl: String = "",
    @Json(name = "role_id")
    val roleId: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "u_time")
    val uTime: String = "",
    @Json(name = "user_id")
    val userId: String = "",
    @Json(name = "avatar")
    val avatar : String = "",
    @Json(name = "role_name")
    val roleName : String = ""
) : Parcelable {


    /**
     * 0: 未完成
     *
     * 1: 没下载
     *
     * 2: 下载中
     *
     * 3: 下载了
     */
    fun getType(): Int {
        // Status -1 and 0 are returned unchanged, so -1 can come back alongside the four listed
        // codes. Any other status is refined through DownloadStore, where an active download for
        // this id comes before a matching entry in fileNames.
        return when (status) {
            -1 -> -1
            0 -> 0
            else -> {
                val fileName = resultUrl.getFileName()
                if (DownloadStore.isDownloadActive(id)) {
                    2
                } else {
                    // A finished file has exactly the name and is not a ".temp" part
                    val downloadedFile = DownloadStore.fileNames.firstOrNull {
                        it == fileName && !it.endsWith(".temp", false)
                    }
                    if (downloadedFile != null) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
    }
}
