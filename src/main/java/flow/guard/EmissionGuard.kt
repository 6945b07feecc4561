package flow.guard

import app.coroutine.DeferredJob2
import scope.ScopedCoroutine
import kotlin.coroutines.CoroutineContext

/*
 * Folds over the context of an emission: counts the elements that match the collector's context
 * and fails when the emission does not come from the collecting job.
 */
internal class EmissionGuard<T>(private val collector: FlowCollectorImpl<T>) :
    (Int, CoroutineContext.Element) -> Int {
    override fun invoke(index: Int, contextElement: CoroutineContext.Element): Int {
        val key = contextElement.key
        val currentElement = collector.collectContext.get(key)
        // A job element is allowed to differ from the collector's job as long as walking up
        // through scoped coroutines reaches it.
        if (key === DeferredJob2.Key) {
            val current = currentElement as DeferredJob2?
            var parent = contextElement as DeferredJob2?
            // Walk up through scoped coroutines until the collecting job is reached
            outer@ while (parent != null && parent !== current) {
                // Any parent that is not a scoped coroutine ends the walk, so an emission from a
                // separately launched job fails the check below.
                if (parent !is ScopedCoroutine<*>) break@outer
                parent = parent.parent
            }
            // A null parent here means the walk ran off the top without meeting the collector's
            // job; a null current is matched only by a null parent.
            if (parent !== current) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $parent, expected child of $current.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A missing collector job contributes nothing to the count, so the fold total is
            // compared against a context without that element.
            return if (current == null) index else index + 1
        } else {
            return if (contextElement !== currentElement) {
                // A mismatch poisons the fold with the minimum value, so any later additions can
                // never bring the total back to a matching count.
                Int.MIN_VALUE
            } else {
                index +
                        1
            }
        }
    }
}
