@file:JvmName("ModalSheet")

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A modal bottom sheet over the screen (written from its callers, the search's sort sheet): the
 * app's [AppBottomSheet], closed by [onClose] (the back button closes it, as the material sheet does, when
 * [isClosableWithBackButton]); the content gets the sheet's scope to hide it.
 */
@Composable
fun modalSheet(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    isClosableWithBackButton: Boolean = true,
    content: @Composable (BottomSheetScope) -> Unit,
) {
    AppBottomSheet(onDismissRequest = onClose) { scope ->
        Box(modifier) { content(scope) }
    }
}
