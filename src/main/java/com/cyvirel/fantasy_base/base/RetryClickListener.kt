/*
 * Turns any view click into a call to retry() on the given adapter.
 */
package com.cyvirel.fantasy_base.base

import android.view.View
import androidx.viewbinding.ViewBinding

internal class RetryClickListener(val adapter: BaseLoadAdapter<Any, ViewBinding>): (View) -> Unit {
    override fun invoke(v: View) {
        adapter.retry()
    }
}
