/*
 * Returns a callback that calls flush on the given logger each time.
 */
package selnorix.logger

internal fun FlushLoggerRetryAction(logger: SelnoRixLogger): () -> Unit = {
    logger.flush()
}
