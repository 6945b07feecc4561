package app.teltelio.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.ui.components.TitledContent

/**
 * Draws the titled content with a close icon button that calls onCloseClicked.
 */
internal fun showCloseButtonOverlay(changed: Int, composer: Composer, modifier : Modifier, onCloseClicked: () -> Unit)
{
    val restartComposer = composer.startRestartGroup(788499333)
    // Bits 0x6 hold the modifier's change state: 4 means changed, 2 means unchanged; a
    // caller-supplied state is kept as given.
    var dirty = if ((changed and 6) == 0) (if (restartComposer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // Bits 0x30 do the same for the callback: 32 means changed, 16 means unchanged.
        dirty = dirty or if (restartComposer.changedInstance(onCloseClicked)) 32 else 16
    }
    // 18 means both arguments are unchanged and the forced bit is clear, so the whole body can be
    // skipped.
    if ((dirty and 0x13) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        TitledContent(
            TelteLioSingletons.titleContent,
            modifier,
            composableLambda(restartComposer, -2090435929, true, ComposeActionLambda(onCloseClicked, 0)),
            null,
            0L,
            0L,
            0f,
            null,
            restartComposer,
            ((dirty shl 3) and 0x70) or 0x186,
            248
        )
    }
    // Registers a restart with the same arguments so this overlay can recompose on its own.
    restartComposer.endRestartGroup()?.updateScope(CloseButtonOverlayRestart(modifier, onCloseClicked, changed, 0))
}
