/*
 * Draws the sheet's dialog from the fragment's title and body string arguments, wrapped as
 * RawString, with themed content padding.
 */
package app.hilt6

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.privacy.ui.showPrivacyDialog
import app.helpers.dismissOrGoBack
import app.label.text.RawString
import app.ui.theme3.LocalSpacing
import app.helpers.getRequiredStringArgument

class ComposeSheetContent(private val fragment: ComposeSheetFragment) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(LocalSpacing.current.contentPadding())
        // Both arguments are read on each composition, so the fragment must be created with title
        // and body set.
        val title = RawString(fragment.getRequiredStringArgument("title"))
        val body = RawString(fragment.getRequiredStringArgument("body"))

        // Dismissing the dialog calls the fragment's dismissOrGoBack.
        showPrivacyDialog(
            modifier = modifier,
            title = title,
            body = body,
            onDismissed = fragment::dismissOrGoBack,
        )
    }
}
