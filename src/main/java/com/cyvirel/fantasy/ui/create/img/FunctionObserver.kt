/*
 * Lets a plain function act as a LiveData observer whose identity is the function itself.
 */
package com.cyvirel.fantasy.ui.create.img

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to a LiveData [Observer]; equality follows the wrapped function. */
class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: T) { this.function.invoke(value) }

    override fun getFunctionDelegate(): Function<*> = this.function
    /**
     * Any observer adapter wrapping an equal function counts as equal.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    /**
     * Consistent with equals above.
     */
    override fun hashCode() = this.function.hashCode()
}
