/*
 * Provides a composable that fills all available space with a snowfall effect, using fading
 * snowflakes sized between 12 and 20 dp.
 */
package evteTro.presenter

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import app.location2.snowfallEffect
import snowfall.SnowfallViewData

internal object ProgressIndicatorComposables {
    /**
     * A property of function type, not a function, so it can be passed directly wherever
     * composable content is expected.
     */
    val contentLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().snowfallEffect(
                SnowfallViewData(snowflakeSizeMin = 12.dp, snowflakeSizeMax = 20.dp, snowflakesFadingEnabled = true)
            )
        )
    }
}
