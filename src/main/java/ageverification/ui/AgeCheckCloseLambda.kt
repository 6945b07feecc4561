/*
 * Renders the shared close icon as an icon button that calls onCloseClicked when tapped.
 */
package ageverification.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun AgeCheckCloseButton(onCloseClicked: () -> Unit) {
    IconButton(onClick = onCloseClicked, content = AgeCheckLambdas)
}
