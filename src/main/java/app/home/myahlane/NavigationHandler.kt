package app.home.myahlane

import android.content.res.Resources
import android.text.SpannableString
import app.cards.CardSettingsDialog
import app.cards.connected.CardSettingsFragment
import app.debitcard.tracking.CardDeletionTrashEvent
import app.entrypoint.EntryPointPayload
import app.recipe.viewdata.TipCollectionViewData
import androidx.compose.ui.layout.Placeable
/**
 * Kind 0 tracks an entry-point action, 1 builds a SpannableString, 2 forwards to Placeable.a_2.g, and
 * any other value shows the delete-card dialog.
 */
class NavigationHandler(val target: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            val payload = input as EntryPointPayload
            val fragment = target as EntryPointsOverviewViewModel
            fragment.trackAction(payload)
            Unit
        }
        1 -> {
            val text = input as String
            val tipViewData = target as TipCollectionViewData
            // Each whitespace match becomes a single space, for example "a\n\n b" becomes "a b" if
            // the regex matches runs of whitespace.
            val normalized = tipViewData.whitespaceRegex.replace(text, " ")
            SpannableString(normalized)
        }
        2 -> {
            Placeable.a_2.g(input as Placeable.a_2, target as Placeable, 0, 0)
            Unit
        }
        else -> {
            // The resources argument is only there to fix the input type; it is never read.
            val resources = input as Resources
            val fragment = target as CardSettingsFragment
            val viewModel = fragment.viewModel.value
            val deps = viewModel.analyticsManager
            // The trash event is tracked before the dialog is emitted, so it is recorded even if
            // the dialog is never shown.
            deps.eventTracker.track(CardDeletionTrashEvent)
            val dialog = CardSettingsDialog.ShowDeleteCardDialog(args = viewModel.args)
            viewModel.actionSource.emit(dialog)
            Unit
        }
    }
}
