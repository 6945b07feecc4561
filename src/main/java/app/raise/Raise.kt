package app.raise

import result.Result2

/**
 * Scope for typed errors of type [Error]; both methods exit by throwing rather than returning.
 */
interface Raise<Error> {

  /**
   * [raise] raises a value of type [Error] in the current scope, short-circuiting the current
   * operation.
   */
  fun raise(e: Error): Nothing

  /**
   * [bind] returns the success value of [r], or raises its error.
   */
  fun <A> bind(r: Result2<Error, A>): A
}
