/*
 * Renders the shared button at secondary level with a fixed string-resource label; the header uses
 * it for the choose-product action.
 */
package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button2.button as Button
import app.button2.ButtonLevel

@Composable
fun SecondaryButton(modifier: Modifier, onClick: Function0<Unit>) {
    Button(label = stringResource(2131953875), modifier = modifier, level = ButtonLevel.Secondary, onClick = onClick)
}
