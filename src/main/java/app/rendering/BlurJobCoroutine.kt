/*
 * A no-argument callback that refreshes the player held by playerHolder.
 */
package app.rendering

internal class BlurJobCoroutine constructor(
    private val playerHolder: PlayerHolder,
) : () -> Unit {

    override fun invoke() {
        playerHolder.player.refresh()
    }
}
