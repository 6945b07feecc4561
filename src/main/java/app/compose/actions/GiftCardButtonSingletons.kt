package app.compose.actions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.icons.ButtonIcons

object GiftCardButtonSingletons {

    /**
     * Empty content, for the primary button when no preview icon is shown.
     */
    @JvmField
    val primaryButtonWithoutPreview: @Composable () -> Unit = {}

    /**
     * Decorative icon only; contentDescription is null so screen readers skip it.
     */
    @JvmField
    val primaryButtonWithPreview: @Composable () -> Unit = {
        Icon(
            imageVector = ButtonIcons.icon(),
            contentDescription = null,
        )
    }
}
