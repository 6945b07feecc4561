/*
 * Composes a bottom sheet as one Column that stacks the optional sheet content above the body, and
 * hands both the same SheetScope.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class BottomSheetContent(
	private val modifier: Modifier,
	private val sheetContent: SheetContent?,
	private val bodyContent: @Composable ColumnScope.(SheetScope) -> Unit
) {
	@Composable
	public operator fun invoke(columnScope: ColumnScope, sheetScope: SheetScope) {
		Column(modifier = modifier) {
			// A null sheetContent skips the header, but the body is still drawn.
			sheetContent?.invoke(sheetScope)
			bodyContent(sheetScope)
		}
	}
}
