/*
 * Exposes System.currentTimeMillis as a shared function value.
 */
package app.imaging2

object TimeSource {

  @JvmField
  val timeSource: () -> Long = System::currentTimeMillis
}
