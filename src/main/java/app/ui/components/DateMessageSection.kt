/*
 * Shows a looping Lottie animation centered in a column, with an optional small label below it. A
 * snowfall effect is added to the container when the TodayLocalHolder local is true. The animation
 * resource switches during the December holiday period. The label defaults to a resource string,
 * and passing null hides it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dates.isDecemberHolidayPeriod
import app.design.utils.TodayLocalHolder
import app.design.utils.resources
import app.label.text.ResourceString
import app.label.text.UiText
import app.location2.snowfallEffect
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.theme3.Dimens
import snowfall.SnowfallViewData
import app.ui.theme3.ThemeLocals
import java.time.LocalDate

@Composable
fun showDateMessage(
    modifier: Modifier = Modifier,
    text: UiText? = ResourceString(2131953019, null),
) {
    var finalModifier = modifier
    // The composition local is read as a Boolean; when it is false, the caller's modifier is used
    // unchanged.
    if (TodayLocalHolder.local.current as Boolean) {
        val viewData = SnowfallViewData(snowflakeSizeMin = 12.dp, snowflakeSizeMax = 20.dp, snowflakesFadingEnabled = true)
        finalModifier = modifier.snowfallEffect(viewData)
    }
    Column(
        modifier = finalModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The date is read on each composition, so the animation only swaps when the column
        // recomposes after the holiday period starts or ends.
        val date = LocalDate.now()
        val textRes = if (isDecemberHolidayPeriod(date)) 2131886106 else 2131886105
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(textRes))
        val progress = animateLottieCompositionAsState(
            composition.value,
            iterations = LottieConstants.IterateForever,
        )
        // Passing a remembered lambda instead of the value lets the animation read progress at
        // draw time. Keying on the state object keeps the same lambda across frames.
        val onProgress = remember(progress) { { progress.progress } }
        LottieAnimation(composition = composition.value, progress = onProgress)
        if (text != null) {
            Text(
                text = text.resolve(resources()),
                modifier = Modifier.padding(
                    vertical = ThemeLocals.spacings.current.paddingVertical(),
                ),
                style = ThemeLocals.typography.current.labelSmall,
            )
        }
    }
}
