/*
 * Holds two shared, stateless composable lambdas: one draws nothing, the other draws a filled
 * close icon with no content description.
 */
package app.compose.actions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

object GiftCardButtonSingletons {

    @JvmField
    val primaryButtonWithoutPreview: @Composable () -> Unit = {}

    @JvmField
    val primaryButtonWithPreview: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }
}
