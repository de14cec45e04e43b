/*
 * Process-wide slot for the latest ShareData, null until ShareInviteDataCoroutine assigns it.
 */
package app.config

import com.cyvirel.fantasy_base.bean.ShareData

object ShareDataHolder {
    var shareData: ShareData? = null
}
