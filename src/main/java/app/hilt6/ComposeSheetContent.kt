package app.hilt6

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.privacy.ui.PrivacyDialogs
import app.dialog.dismissOrGoBack
import app.label.text.UiText
import app.ui.theme3.LocalSpacing
import app.util.getRequiredStringArgument

/**
 * Reads the fragment's arguments at composition time, so "title" and "body" must be set before the
 * sheet is shown.
 */
class ComposeSheetContent(private val fragment: ComposeSheetFragment) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(LocalSpacing.current.contentPadding())
        // Both arguments are required; a missing key is not replaced by a fallback here.
        val title = UiText.RawString(fragment.getRequiredStringArgument("title"))
        val body = UiText.RawString(fragment.getRequiredStringArgument("body"))

        PrivacyDialogs.showPrivacyDialog(
            modifier = modifier,
            title = title,
            body = body,
            dismiss = fragment::dismissOrGoBack,
        )
    }
}
