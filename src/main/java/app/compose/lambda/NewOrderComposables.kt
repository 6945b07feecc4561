/*
 * Builds the empty state of an order list: a column that stacks a themed title above a full-width
 * outlined button, which passes the caller's click through to start a new order. Both children are
 * ColumnScope extensions, so they can only be placed inside a Column. The gap between them is the
 * theme's small spacing.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.OutlinedButton
import app.ui.theme3.ThemeLocals

@Composable
fun ColumnScope.NewOrderButton(
    onClick: () -> Unit,
) {
    // Align comes from the ColumnScope receiver and centers the button, although fillMaxWidth
    // already makes it span the column.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
    ) {
    }
}

@Composable
fun EmptyOrdersContent(
    modifier: Modifier = Modifier,
    onStartNewOrderClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.small),
        horizontalAlignment = Alignment.Start,
    ) {
        EmptyOrdersTitle()
        NewOrderButton(
            onClick = onStartNewOrderClick,
        )
    }
}

@Composable
fun ColumnScope.EmptyOrdersTitle() {
    // Start alignment repeats the column's own horizontalAlignment, so the title stays
    // left-aligned even if that column default changes.
    Text(
        text = stringResource(2131953158),
        modifier = Modifier.align(
            Alignment.Start,
        ),
        color = ThemeLocals.colors.current.onBackground,
        style = ThemeLocals.typography.current.bodyLarge,
    )
}
