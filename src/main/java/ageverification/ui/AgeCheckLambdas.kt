/*
 * Defines the content for the close button: a filled Close icon with a spoken label.
 */
package ageverification.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val AgeCheckLambdas: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = "close age check form")
}
