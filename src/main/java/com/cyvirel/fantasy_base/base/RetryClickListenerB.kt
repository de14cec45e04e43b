/*
 * Forwards any view click to retry() on the given adapter, ignoring the view.
 */
package com.cyvirel.fantasy_base.base

import android.view.View
import androidx.viewbinding.ViewBinding

internal class RetryClickListenerB(val adapter: BaseLoadAdapter<Any, ViewBinding>): (View) -> Unit {
    override fun invoke(v: View) {
        adapter.retry()
    }
}
