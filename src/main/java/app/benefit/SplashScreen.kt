/*
 * Lays out the splash screen as a full-height column. A weighted inner column centers a Lottie
 * animation over a faint blue gradient, with a legal notice below it, and a primary button sits
 * underneath. The caller supplies both callbacks: one runs when the button is tapped, and the
 * other is passed to ScreenViewEffectOnViewed.
 */
package app.benefit

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.components.PrimaryButton
import app.design.utils.ScreenViewEffectOnViewed
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.ThemeLocals

/**
 * Width in dp given to the animation below.
 */
val imageWidth = 200f
val imageHeight = 186f

@Composable
fun drawSplashScreen(modifier:Modifier = Modifier,onScreenDisplayed:()->Unit, onToOverviewClicked:()->Unit){
    val spacing = SpacingLocal.current
    // Padding is applied on the sides and bottom only, with no top padding.
    Column(modifier = modifier.fillMaxSize().padding(
        start = spacing.gap(),
        end = spacing.gap(),
        bottom = spacing.bottomInset()
    )
    ){
        // weight(1f) gives this column all the height the button leaves free, which keeps the
        // button at the bottom and centers the animation and notice in the space above.
        Column(      modifier = Modifier.weight(1f)
            .fillMaxWidth()
            .padding(all = spacing.contentPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The same color is used at 10% and then 0% alpha, so the vertical gradient fades from
            // a faint tint at the top to fully transparent at the bottom.
            val colors = listOf(
                colorResource(R.color.rblue).copy(alpha = 0.1f),
                colorResource(R.color.rblue).copy(alpha = 0.0f),
            )
            val brush = Brush.verticalGradient(colors)
            // drawBehind paints the gradient across the Box bounds, underneath the animation. The
            // Box takes its size from the animation.
            Box(modifier = Modifier.drawBehind {
                drawRect(brush)
            }) {
                // Delegated state, so the animation recomposes once the raw resource finishes
                // loading.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_screen))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.width(imageWidth.dp),
                )
            }
            Spacer(modifier = Modifier.height(spacing.gap()))
            Text(text = stringResource(R.string.splash_legal_text),
                modifier = Modifier.fillMaxWidth(),
                color = LocalColors.current.highlightText(),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.labelSmall(),
            )
        }
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onToOverviewClicked,
            content = { Text(text = stringResource(R.string.splash_screen_button),
                modifier = Modifier.padding(vertical = spacing.buttonPadding()),
            )})
    }
    // Runs as part of this composable, outside the layout column, and passes the caller's callback
    // straight through.
    ScreenViewEffectOnViewed(onScreenViewed = onScreenDisplayed)
}
