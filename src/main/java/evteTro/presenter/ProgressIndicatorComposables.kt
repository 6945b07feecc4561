package evteTro.presenter

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.layout.Box
import app.location2.snowfallEffect
import snowfall.SnowfallViewData

private object ProgressIndicatorComposables {
    /**
     * Fills the whole available space with a snowfall effect using flake sizes 12 to 20.
     */
    val contentLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().snowfallEffect(
                SnowfallViewData(minSize = 12, maxSize = 20, isEnableOnBottomStateChanged = true)
            )
        )
    }
}
