/*
 * Acts as a three-argument composable lambda for the video overlay. It picks its body by kind and
 * returns either Unit or a modifier.
 */
package app.location2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.compose.internal.ComposeHelper
import deeplink.CallbackDispatcher
import snowfall.SnowfallViewData
import app.snowfall.rememberSnowfallState
import app.ui.components.NavigationBack

// Kind 0 is the close button overlay content, any other kind the snowfall drawing modifier.
internal class VideoOverlayLambda(
    private val source: Any,
    private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The source is used as the click callback, and Unit is returned because the
                // lambda type expects a value.
                NavigationBack(onBackActionClick = source as Function0<Unit>)
                Unit
            }

            else -> {
                val composed = p1 as Modifier
                val composer = p2 as Composer
                // Opens a composer group that endReplaceableGroup below closes, and the two calls
                // must stay paired.
                ComposeHelper.startComposedGroup(p3 as Number, composed, "\$this\$composed", composer, -257820796)
                // rememberUpdatedState lets the remembered snowfall state see each new
                // SnowfallViewData without being recreated.
                val configuration = rememberSnowfallState(rememberUpdatedState(source as SnowfallViewData))
                val snowfallModifier = androidx.compose.ui.draw.a_2.c(composed, CallbackDispatcher(configuration, 1))
                composer.endReplaceableGroup()
                snowfallModifier
            }
        }
    }
}
