/*
 * Acts as one of two functions chosen by kind. Kind 0 applies target to an element of the source
 * list. Any other kind writes the source builder's text to the logger.
 */
package app.feed.ui2

import app.network.logging.RequestLogger

class SwitchLambda(
    val kind: Int,
    val target: Any,
    val source: Any,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            // A non-number argument, or an index outside the list, throws.
            val index = (value as Number).toInt()
            return (target as Function1<Any?, Any?>).invoke((source as List<*>)[index])
        }
        // Any other kind writes out the collected request log after a failure
        val error = value as Throwable
        val text = (source as StringBuilder).toString()
        val log = target as RequestLogger
        log.write(text)
        log.flush()
        return Unit
    }
}
