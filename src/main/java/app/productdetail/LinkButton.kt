/*
 * Wraps the shared button with a fixed string-resource label and passes the modifier and click
 * handler through unchanged.
 */
package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button2.button as Button

@Composable
fun LinkButton(modifier: Modifier, onClick: Function0<Unit>) {
    Button(label = stringResource(2131953876), modifier = modifier, onClick = onClick)
}
