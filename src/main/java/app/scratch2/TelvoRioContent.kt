/*
 * Places a Surface shaped by the theme's medium shape inside a Box that carries the
 * caller-supplied modifier.
 */
package app.scratch2

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalShapes

@Composable
fun TelvoRioContent(
    modifier: Modifier
) {
    Box(modifier = modifier) {

        Surface(shape = LocalShapes.current.medium) {

        }
    }
}
