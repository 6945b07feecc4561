package app.banner

import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import M1.u_2
import V0.n0_2
import V0.p0_2
import app.adui.BannerBackground
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.loyalty.ThemeConfiguration
import app.ui.screen.ScreenSize
import app.ui.sizes.AppSizes
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles

class BannerContentLambda(
    val scope: u_2,
    val onHelpersChanged: Function0<Unit>,
    val themeConfiguration: ThemeConfiguration?,
    val text: String,
    val imageUrl: String?,
    val screenSize: ScreenSize?,
    val actionText: String
) : kotlin.jvm.internal.Lambda(2), Function2<Any?, Any?, Any> {
    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as androidx.compose.runtime.Composer
        // Masking with 0xb and flipping bit 2 gives zero only when no input changed; the body is
        // then skipped if the composer allows it.
        if (((o1 as Number).toInt() and 0xb xor 2) == 0 && composer.i()) {
            composer.H()
        } else {
            val scope = this.scope
            // Saved before the refs are created, so a change to the helpers during this pass can
            // be spotted at the end.
            val helpersHashCode = scope.b
            scope.e()
            composer.x(201628405)
            // Each d() call yields a fresh group of refs; two refs come from each of the two
            // groups.
            val firstRefs = scope.d().`this$0`
            val textRef = firstRefs.c()
            val buttonRef = firstRefs.c()
            val secondRefs = scope.d().`this$0`
            val imageRef = secondRefs.c()
            val backgroundRef = secondRefs.c()
            val companion = androidx.compose.ui.Modifier.Companion.a
            composer.x(6508018)
            // The background and text constraint lambdas capture nothing, so they are remembered
            // once and never rebuilt.
            var backgroundConstraints = composer.y()
            val empty = androidx.compose.runtime.Composer.a_2.a
            if (backgroundConstraints === empty) {
                backgroundConstraints = BackgroundConstrainLambda.INSTANCE
                composer.p(backgroundConstraints)
            }
            val backgroundFunction = backgroundConstraints as Function1<Any?, Unit>
            composer.L()
            val backgroundModifier = u_2.b(companion, backgroundRef, backgroundFunction)
            val themeConfiguration = this.themeConfiguration
            // The background is drawn first, so the text, image and button that follow sit on top
            // of it.
            BannerBackground(themeConfiguration, backgroundModifier, composer, 0)
            val sizes = ThemeLocals.LocalAppSizes
            val textPadding = androidx.compose.foundation.layout.g_2.k(
                companion,
                (composer.s(sizes) as AppSizes).contentPadding,
                (composer.s(sizes) as AppSizes).contentPadding,
                0.0f,
                (composer.s(sizes) as AppSizes).edgePadding,
                4
            )
            composer.x(6528104)
            var textConstraints = composer.y()
            if (textConstraints === empty) {
                textConstraints = TextConstrainLambda.INSTANCE
                composer.p(textConstraints)
            }
            val textFunction = textConstraints as Function1<Any?, Unit>
            composer.L()
            val textModifier = u_2.b(textPadding, textRef, textFunction)
            val textStyle = (composer.s(ThemeLocals.LocalAppTypography) as TextStyles).bannerStyle
            val textColor = themeConfiguration?.textColor
            val color = if (textColor != null) {
                p0_2.b(textColor.toInt())
            } else {
                n0_2.j
            }
            // Text is capped at 2 lines; when the theme gives no text colour, n0_2.j is used
            // instead.
            Text(text, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, textStyle, composer, 0, 3120, 55288)
            val imageSource = ImageSource.Url(0, 0, 14, imageUrl)
            composer.x(6549450)
            val screenSize = this.screenSize
            // The image constraints depend on screenSize, so the lambda is rebuilt whenever
            // screenSize changes.
            val screenSizeChanged = composer.M(screenSize)
            var imageConstraints = composer.y()
            if (screenSizeChanged || imageConstraints === empty) {
                imageConstraints = ImageConstrainLambda(screenSize)
                composer.p(imageConstraints)
            }
            val imageFunction = imageConstraints as Function1<Any?, Unit>
            composer.L()
            AsyncImage(imageSource, u_2.b(companion, imageRef, imageFunction), null, P0.c_2.a_2.i, null, null, null, null, null, 0, null, null, null, composer, 3072, 0, 8180)
            composer.x(6573191)
            // The button is constrained relative to textRef, so its lambda is rebuilt whenever
            // that ref changes.
            val textRefChanged = composer.M(textRef)
            var buttonConstraints = composer.y()
            if (textRefChanged || buttonConstraints === empty) {
                buttonConstraints = ButtonConstrainLambda(textRef)
                composer.p(buttonConstraints)
            }
            val buttonFunction = buttonConstraints as Function1<Any?, Unit>
            composer.L()
            val buttonModifier = u_2.b(companion, buttonRef, buttonFunction)
            val contentPadding = (composer.s(sizes) as AppSizes).contentPadding
            val edgePadding = (composer.s(sizes) as AppSizes).edgePadding
            val buttonPadding = androidx.compose.foundation.layout.g_2.j(
                buttonModifier,
                contentPadding,
                (composer.s(sizes) as AppSizes).edgePadding,
                edgePadding,
                (composer.s(sizes) as AppSizes).contentPadding
            )
            BannerSurface(48, composer, composableLambda(composer, 936744688, BannerFakeButtonContent(this.actionText)), buttonPadding)
            composer.L()
            // A changed helpers hash means the constraint helpers moved during this pass, so the
            // measurer is asked to react.
            if (scope.b != helpersHashCode) {
                this.onHelpersChanged.invoke()
            }
        }
        return Unit
    }
}
