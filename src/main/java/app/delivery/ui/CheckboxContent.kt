/*
 * A composable function object that shows the content's footer text as a message, or nothing when
 * the footer is null.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import app.ui.viewdata3.ScreenState

class CheckboxContent(
    private val itemData: ScreenState.Content,
) :
    @Composable
        () -> Unit {
    @Composable
    override fun invoke() {
        itemData.footerText?.let { MessageText(it) }
    }
}
