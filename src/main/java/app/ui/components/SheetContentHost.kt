/*
 * Implements SheetContent by filling ColumnWithSheetHeader's slots: the optional header goes into
 * the navigation icon slot, the title becomes centred full-width text, and the caller's actions
 * are passed through unchanged.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Renders the sheet's top bar with an optional header, a centred title and actions.
 */
public class SheetContentHost(
	private val actions: @Composable RowScope.() -> Unit,
	private val header: SheetContent?,
	private val title: String,
	private val titleStyle: TextStyle,
) : SheetContent {
	@Composable
	override fun invoke(sheetScope: SheetScope) {
		// The title gets 68.dp of end padding only when header is non-null, which shifts the
		// centre of its full-width text toward the start. With a null header the navigation slot
		// composes nothing and the padding is 0.dp.
		ColumnWithSheetHeader(
			navigationIcon = {
				header?.invoke(sheetScope)
			},
			title = {
				Text(
					text = title,
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = if(header != null) 68.dp else 0.dp),
					textAlign = TextAlign.Center,
					style = titleStyle,
				)
			},
			actions = actions,
		)
	}
}
