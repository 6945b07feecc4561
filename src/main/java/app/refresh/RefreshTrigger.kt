/*
 * A single-method contract for requesting a refresh without suspending or returning anything.
 */
package app.refresh

interface RefreshTrigger {
  fun trigger()
}
