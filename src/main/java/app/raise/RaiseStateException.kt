/*
 * Thrown by RaiseImpl when raise or bind runs while its scope flag is not enabled.
 */
package app.raise

class RaiseStateException(message: String?) : IllegalStateException(message)
