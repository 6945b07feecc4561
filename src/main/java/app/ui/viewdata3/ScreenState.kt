/*
 * Models the screen as either loading or showing content. Content bundles the address, renbenor
 * method, aligned title and subtitle, and an optional checkbox, buttons and footer, any of which
 * may be null.
 */
package app.ui.viewdata3

import address.Address2
import app.label.text.UiText
import renbenor.RenbenorMethodViewData

sealed interface ScreenState {
    data object Loading : ScreenState
    data class Content(
        val address: Address2?,
        val renbenorMethod: RenbenorMethodViewData,
        val titleViewData: AlignedTextViewData,
        val subtitleViewData: AlignedTextViewData,
        val checkBoxViewData: CheckBoxViewData?,
        val primaryButtonViewData: PrimaryButtonViewData?,
        val secondaryButtonText: UiText?,
        val footerText: UiText?,
    ) : ScreenState
}
