/*
 * Routes a single argument to one of five small callbacks chosen by kind, each casting target and
 * arg to the types it expects. The kinds write a string into mutable state, dismiss a bottom
 * sheet, run a stored no-argument function while ignoring arg, set a semantics content
 * description, or store a measured height.
 */
package app.compose.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize
import app.bonus4.TalmeVioScreens
import app.ui.components.BottomSheetScope

/** Shared one-argument callback; [kind] selects which of the bundled callbacks runs. */
class GiftCardCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (target as MutableState<String>).value = arg as String
            1 -> {
                // Completion of the sheet's hide animation: dismiss once it is no longer shown.
                val sheet = target as BottomSheetScope
                // Checking visibility first means a sheet that is still shown when this runs is
                // not dismissed.
                if (!sheet.sheetState.isVisible) {
                    sheet.onDismissRequest.invoke()
                }
            }
            2 -> (target as Function0<Unit>).invoke()
            3 -> (arg as SemanticsPropertyReceiver).contentDescription = target as String
            else -> {
                // Only the height of the measured size is kept, and the width is dropped.
                val height = (arg as IntSize).height
                TalmeVioScreens.previewLanes
                (target as MutableIntState).intValue = height
            }
        }
    }
}
