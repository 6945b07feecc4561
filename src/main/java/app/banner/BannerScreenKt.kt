package app.banner

import androidx.compose.material3.Text
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import BoxGroupEnder
import C0.F1_2
import androidx.compose.runtime.SkippableUpdater
import CompositeKeyHashUpdater
import ModifierMaterializer
import V0.n0_2
import V0.p0_2
import app.adui.BannerBackground
import app.bannerscreen.BannerScreenState
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.theme5.AppTheme
import app.ui.colors.AppColors
import app.ui.components.AppSurface
import app.ui.components.ComposableRestartLambda
import app.ui.shapes.ShapesHolder
import app.ui.sizes.AppSizes
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles
import androidx.compose.foundation.layout.PaddingValues
import i1.y_2

fun BannerScreen(
    paddingValues: PaddingValues,
    bannerText: String,
    viewData: BannerScreenState.ViewData,
    k: androidx.compose.runtime.Composer,
    i: Int
) {
    val stableComposer = k.h(-1490840703)
    var dirty = if ((i and 6) == 0) {
        (if (stableComposer.M(paddingValues)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (stableComposer.M(bannerText)) 32 else 16)
    }
    // The viewData bit is folded in inline; 146 under mask 0x93 means all three params are
    // unchanged.
    if (((if ((i and 0x180) == 0) dirty or (if (stableComposer.A(viewData)) 256 else 128) else dirty) and 0x93) == 146 && stableComposer.i()) {
        stableComposer.H()
    } else {
        // The banner fills the width, takes a fixed height of 197, gets vertical edgePadding, and
        // is inset by the outer padding values.
        val fillMaxWidth = androidx.compose.foundation.layout.i_2.e(
            androidx.compose.foundation.layout.i_2.d(
                androidx.compose.foundation.layout.g_2.i(
                    androidx.compose.foundation.layout.g_2.f(androidx.compose.ui.Modifier.Companion.a, paddingValues),
                    0.0f,
                    (stableComposer.s(ThemeLocals.LocalAppSizes) as AppSizes).edgePadding,
                    1
                ),
                1.0f
            ),
            197f
        )
        val shape = (stableComposer.s(AppTheme.LocalShapes) as ShapesHolder).bannerShape
        val colors = ThemeLocals.LocalAppColors

        val composableLambda = composableLambda(stableComposer, -2098263996, object : Function2<Any?, Any?, Any> {
            override fun invoke(o: Any?, o1: Any?): Any {
                val composer = o as androidx.compose.runtime.Composer
                if (((o1 as Number).toInt() and 3) == 2 && composer.i()) {
                    composer.H()
                } else {
                    val companion = androidx.compose.ui.Modifier.Companion.a
                    val maxSize = androidx.compose.foundation.layout.i_2.d(companion, 1.0f)
                    composer.x(733328855)
                    // The box layout node is emitted by hand: a measure policy aligned with
                    // P0.c_2.a_2.a, then a node that is created or reused.
                    val measurePolicy = i0.j_2.c(P0.c_2.a_2.a, false, composer)
                    composer.x(-1323940314)
                    val compositeKeyHash = composer.I()
                    val localMap = composer.n()
                    val nodeFactory = k1.e_2.a_2.b_5
                    val materialized = y_2.c(maxSize)
                    // the current applier must be a layout node applier
                    if (composer.j() !is androidx.compose.runtime.Applier<*>) {
                        invalidApplier()
                    }
                    composer.E()
                    // A node is created only on first insertion; later passes reuse the existing
                    // node.
                    if (composer.f()) {
                        composer.G(nodeFactory)
                    } else {
                        composer.o()
                    }
                    F1_2.a(composer, measurePolicy, k1.e_2.a_2.f_4)
                    F1_2.a(composer, localMap, k1.e_2.a_2.e_4)
                    val setCompositeKeyHash = k1.e_2.a_2.i
                    // The key hash is written on insert or when it differs from the stored value,
                    // so an unchanged node is left alone.
                    if (composer.f() || composer.y() != compositeKeyHash) {
                        CompositeKeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ModifierMaterializer.materialize(0, materialized, SkippableUpdater(composer), composer, 2058660585)
                    val fillMaxSize = androidx.compose.foundation.layout.i_2.c
                    // Background, image and text share one box and are stacked in this order, so
                    // the text is drawn on top.
                    BannerBackground(viewData.themeConfiguration, fillMaxSize, composer, 48)
                    AsyncImage(
                        ImageSource.Url(0, 0, 14, viewData.imageUrl), fillMaxSize, null, P0.c_2.a_2.h, null, null, null, null,
                        null, 0, null, null, null, composer, 3120, 0, 8180
                    )
                    val textModifier = androidx.compose.foundation.layout.i_2.d(
                        androidx.compose.foundation.layout.g_2.g(
                            companion,
                            (composer.s(ThemeLocals.LocalAppSizes) as AppSizes).contentPadding
                        ),
                        1.0f
                    )
                    val textStyle = (composer.s(ThemeLocals.LocalAppTypography) as TextStyles).screenBannerStyle
                    val themeConfiguration = viewData.themeConfiguration
                    val textColor = themeConfiguration?.textColor
                    val mappedTextColor = if (textColor != null) {
                        p0_2.b(textColor.toInt())
                    } else {
                        // Same fallback as the small banner: no theme text colour means n0_2.j.
                        n0_2.j
                    }
                    Text(
                        bannerText, textModifier, mappedTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 0, 0, 65528
                    )
                    // Closes the groups opened above; the groups must stay balanced, or composer
                    // state breaks.
                    BoxGroupEnder.end(composer)
                }
                return Unit
            }
        })

        AppSurface(
            fillMaxWidth,
            shape,
            (stableComposer.s(colors) as AppColors).surfaceColor,
            (stableComposer.s(colors) as AppColors).contentColor,
            null,
            0.0f,
            composableLambda,
            stableComposer,
            1572864,
            48
        )
    }
    val scope = stableComposer.d0()
    if (scope != null) {
        // Restart lambda mode 1 recomposes this screen with the same arguments and the original
        // flags.
        scope.d = ComposableRestartLambda(paddingValues, bannerText, viewData, i, 1)
    }
}
