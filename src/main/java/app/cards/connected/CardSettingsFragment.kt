/*
 * Shows a bottom sheet with two card actions, rename and delete, and turns the view model's
 * one-off actions into dialogs. A click only calls the view model, which posts an action. The
 * actions collected in onViewCreated reach handleUiActions, which opens the matching dialog
 * fragment with the card arguments under ArgCardSettings, the same key CardSettingsViewModel
 * reads.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bottomsheet2.SheetContentFragment
import app.cards.CardSettingsDialog as CardSettingsAction
import app.dialog3.showIfNotShown as showDialog
import app.label.text.ResourceString
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CardSettingsFragment : SheetContentFragment() {

    private val viewModel by viewModels<CardSettingsViewModel>()

    /**
     * viewModels() uses this factory, so CardSettingsViewModel is built by
     * cardSheetViewModelFactory.
     */
    override val defaultViewModelProviderFactory get() = cardSheetViewModelFactory()

    override fun getViewData(): ViewData {
        val items = listOf(
            SheetItem(
                title = ResourceString(R.string.profile_setting_chip_card_settings_rename),
                titleColor = R.color.neutral700,
                leadingIcon = R.drawable.ic_edit,
                onClick = { viewModel.onRenameCardClick() },
            ),
            SheetItem(
                title = ResourceString(R.string.profile_setting_chip_card_settings_delete),
                titleColor = R.color.systemRed,
                leadingIcon = R.drawable.ic_delete,
                leadingIconColor = R.color.systemRed,
                onClick = { viewModel.onDeleteCardClick() },
            ),
        )
        return ViewData(items = items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed and
        // starts again on the next onViewCreated.
        viewModel.actions
            .onEach(::handleUiActions)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleUiActions(uiAction: CardSettingsAction) {
        when (uiAction) {
            is CardSettingsAction.ShowDeleteCardDialog -> {
                DeleteCardFragment().apply {
                    // The args are Parcelable, so they travel in the arguments bundle and come
                    // back if the dialog is recreated.
                    arguments = bundleOf("ArgCardSettings" to uiAction.cardSettingsArgs)
                }.also { dialog -> dialog.showDialog(parentFragmentManager, "deleteDialogTag") }
            }
            is CardSettingsAction.ShowUpdateCardAliasDialog -> {
                UpdateCardAliasFragment().apply {
                    // The alias mode travels with the card so the dialog can serve more than one
                    // mode; this sheet only ever sends EDIT.
                    arguments = bundleOf(
                        "ArgCardSettings" to uiAction.cardSettingsArgs,
                        "ArgCardAliasMode" to uiAction.mode
                    )
                }.also { dialog -> dialog.showDialog(parentFragmentManager, "updateCardAliasTag") }
            }
        }
    }
}
