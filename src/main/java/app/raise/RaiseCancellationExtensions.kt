package app.raise

import arrow.core.raise.RaiseCancellationException

/**
 * Returns the value raised by [raise]; any exception from another scope is rethrown.
 */
internal fun <Error> RaiseCancellationException.valueOrRethrow(raise: RaiseImpl): Error? =
  if (this.raise === raise) {
    // Raised by this [RaiseImpl]: return the raised value. Exceptions of any other scope are rethrown.
    @Suppress("UNCHECKED_CAST") (raised as Error)
  } else throw this
