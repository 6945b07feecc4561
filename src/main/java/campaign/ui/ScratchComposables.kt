/*
 * Holds reusable composable lambdas: one centers the date message in all the space it is given,
 * and the other two draw nothing.
 */
package campaign.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.showDateMessage

object ScratchComposables {

    /**
     * This is a getter, so each read builds a new lambda; its PaddingValues argument is not
     * applied to the box.
     */
    val dividerContent: @Composable (PaddingValues) -> Unit
        get() = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                showDateMessage()
            }
        }

    val emptyContent: @Composable () -> Unit = {}
    val emptyOverlay: @Composable () -> Unit = {}

}
