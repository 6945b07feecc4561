/*
 * Supplies button content that renders the text as a single Material 3 Text inside the button's
 * row.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public class ButtonText(private val label: String) : ButtonContent {
	@Composable
	override fun RowScope.invoke() {
		Text(text = label)
	}
}
