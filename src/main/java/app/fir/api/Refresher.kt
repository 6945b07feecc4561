/*
 * Declares one suspending refresh operation, keyed by an integer program id.
 */
package app.fir.api

interface Refresher {
  suspend fun refresh(programId: Int)
}
