/*
 * Returns a callback that flushes the given logger each time it runs.
 */
package selnorix.logger

internal fun FlushLoggerAction(logger: SelnoRixLogger): () -> Unit = {
    logger.flush()
}
