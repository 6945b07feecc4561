/*
 * Creates a new State per call; SharedHolder's lazy calls it only once.
 */
package app.camera.quirks

internal object SharedStateFactory : () -> app.camera.quirks.State {
    override fun invoke(): app.camera.quirks.State = app.camera.quirks.State()
}
