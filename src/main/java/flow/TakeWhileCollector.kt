/*
 * Passes each value downstream while the predicate holds; the first value that fails is dropped
 * and ends collection with an AbortFlowException owned by this collector.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class TakeWhileCollector<T>(private val downstream: FlowCollector<T>, private val predicate: suspend (T) -> Boolean) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if(predicate(value)){
            downstream.emit(value)
        }else throw AbortFlowException(this)
    }
}
