package app.banner

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.loyalty.ThemeConfiguration
import app.teltelio.ui.RouteContentWrapper
import app.theme5.AppTheme
import app.ui.colors.AppColors
import app.ui.components.AppSurface
import app.ui.components.ClickableAppSurface
import app.ui.screen.ScreenSize
import app.ui.shapes.ShapesHolder
import app.ui.theme3.ThemeLocals

fun BannerSurface(i: Int, k: androidx.compose.runtime.Composer, a: androidx.compose.runtime.internal.ComposableLambdaImpl, e: Modifier) {
    val composer = k.h(-841365437)
    // Bits 6 hold the state of e: 4 means changed and 2 means unchanged; a caller-supplied state
    // is kept as it is.
    var dirty = if ((i and 6) == 0) {
        (if (composer.M(e)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composer.A(a)) 32 else 16)
    }
    // 18 means both params are unchanged with no forced recompose, so the body may be skipped.
    if ((dirty and 0x13) == 18 && composer.i()) {
        composer.H()
    } else {
        AppSurface(
            e,
            p0.h_2.a,
            0L,
            (composer.s(ThemeLocals.LocalAppColors) as AppColors).fakeButtonColor,
            null,
            0.0f,
            composableLambda(composer, 1351156256, SurfaceContentLambda(a, 0)),
            composer,
            (dirty and 0xe) or 0x180000,
            52
        )
    }
    val scope = composer.d0()
    if (scope != null) {
        // Registers the restart block so this surface can recompose by itself with the same
        // arguments.
        scope.d = RouteContentWrapper(i, 1, e, a)
    }
}

fun Banner(
    text: String,
    actionText: String,
    imageUrl: String?,
    themeConfiguration: ThemeConfiguration?,
    onActionClick: Function0<Unit>,
    modifier: Modifier?,
    screenSize: ScreenSize?,
    k: androidx.compose.runtime.Composer,
    i: Int
) {
    val composer = k.h(-1807135316)
    // Each param gets two bits of dirty state, in order from text (bits 1-2) to screenSize (bits
    // 19-20), each set to changed or same when the caller gave no state.
    var dirty = if ((i and 6) == 0) {
        (if (composer.M(text)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composer.M(actionText)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composer.M(imageUrl)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        dirty = dirty or (if (composer.A(themeConfiguration)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        dirty = dirty or (if (composer.A(onActionClick)) 16384 else 8192)
    }
    if ((0x30000 and i) == 0) {
        dirty = dirty or (if (composer.M(modifier)) 131072 else 65536)
    }
    val dirtyAll = if ((0x180000 and i) == 0) {
        dirty or (if (composer.M(screenSize)) 1048576 else 524288)
    } else {
        dirty
    }
    // 599186 is the all-unchanged pattern under mask 0x92493; only then may the whole banner be
    // skipped.
    if ((0x92493 and dirtyAll) == 599186 && composer.i()) {
        composer.H()
    } else {
        val color = (composer.s(ThemeLocals.LocalAppColors) as AppColors).bannerColor
        val shape = (composer.s(AppTheme.LocalShapes) as ShapesHolder).bannerShape
        ClickableAppSurface(
            0.0f,
            ((dirtyAll shr 12) and 0xe) or 0x30000000,
            496,
            color,
            0L,
            composer,
            composableLambda(composer, 993929458, BannerLambda(themeConfiguration, text, imageUrl, screenSize, actionText)),
            shape,
            modifier,
            null,
            null,
            onActionClick,
            false
        )
    }
    val scope = composer.d0()
    if (scope != null) {
        // The restart keeps the original i, not dirtyAll, so the next pass works out the change
        // flags again.
        scope.d = BannerRestartLambda(text, actionText, imageUrl, themeConfiguration, onActionClick, modifier, screenSize, i)
    }
}
