// Stands in for room-runtime 2.7's TransactionElement (not served here): marks a coroutine context that is
// inside a Room transaction and holds the dispatcher (one thread) that transaction runs on.
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionElement(val transactionDispatcher: ContinuationInterceptor) : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key
}
