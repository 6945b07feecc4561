package app.banner2

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.address.ui.ComposerHelpers
import app.compose.lambda.ArgsComposeLambda
import app.compose.screens2.UnitLambda
import app.image.ui.AsyncImageKt
import app.ui.theme3.ThemeLocals
import app.ui.components.ClickableContainer
import composeutil.ColumnLayout
import app.ui.theme3.Dimens
import image.source.ImageSource
import app.content.ItemMapper
import builder.NodeUpdater
import ui.theme.TextStyles

// Two overlapping images, rotated in opposite directions, drawn inside a box.
fun drawBannerContent(
    modifier: Modifier,
    url: String?,
    iconRes: Int?,
    contentDescription: String?,
    imageWidth: Float,
    horizontalPadding: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    // Overwritten with fixed values below, so both parameters are ignored whenever the body runs;
    // the restart lambda captures the fixed values.
    var imageWidth2 = imageWidth
    var horizontalPadding2 = horizontalPadding
    val composerImpl = composer.h(-24207821)
    // Bits 1–3 of changed describe modifier; when they are 0 the caller gave no stability info, so
    // the composer is asked and 4 (changed) or 2 (same) is recorded.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.M(url)) 32 else 16
    }
    val dirty2 = (if ((changed and 0x180) == 0) {
        dirty or if (composerImpl.M(iconRes)) 256 else 128
    } else {
        dirty
    }) or 0x36c00
    val restartDescription: String?
    if ((0x12493 and dirty2) == 74898 && composerImpl.i()) {
        composerImpl.H()
        // On skip the passed description is kept so the restart lambda reproduces this call.
        restartDescription = contentDescription
    } else {
        val companion = Modifier
        // Front image width; the back image gets 43, and both get a rotation (340 and 15 degrees)
        // so they lean opposite ways.
        imageWidth2 = 52f
        horizontalPadding2 = 43f
        composerImpl.x(-2096399604)
        var remembered = composerImpl.y()
        // The mapper is created once and reused across recompositions through the remembered slot.
        if (remembered == androidx.compose.runtime.Composer.a_2.a) {
            remembered = ItemMapper(2)
            composerImpl.p(remembered)
        }
        val properties = remembered as Function1<Any?, Unit>
        composerImpl.Z(false)
        val semanticsModifier = q1.o_2.b(modifier, true, properties)
        val alignment = P0.c_2.a_2.h
        composerImpl.x(733328855)
        val measurePolicy = i0.j_2.c(alignment, false, composerImpl)
        composerImpl.x(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.V()
        val constructor = k1.e_2.a_2.b_5
        val skippableContent = i1.y_2.c(semanticsModifier)
        // Node creation requires the expected applier type; any other applier is reported before
        // emitting.
        if (composerImpl.a !is androidx.compose.runtime.Applier) {
            invalidApplier()
        }
        composerImpl.E()
        // While inserting, a new node is built; otherwise the existing node is reused and updated
        // in place.
        if (composerImpl.O) {
            composerImpl.G(constructor)
        } else {
            composerImpl.o()
        }
        C0.F1_2.a(composerImpl, measurePolicy, k1.e_2.a_2.f_4)
        C0.F1_2.a(composerImpl, localMap, k1.e_2.a_2.e_4)
        val setCompositeKeyHash = k1.e_2.a_2.i
        // The key hash is written only on insert or when the stored one differs, avoiding
        // redundant updates.
        if (composerImpl.O || composerImpl.y() != compositeKeyHash) {
            NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ColumnLayout.materialize(0, skippableContent, androidx.compose.runtime.SkippableUpdater(composerImpl), composerImpl, 2058660585)
        val spacings = ThemeLocals.spacings
        val backImageModifier = S0.r_2.a(
            androidx.compose.foundation.layout.i_2.n(
                androidx.compose.foundation.layout.g_2.k(
                    companion, 0.0f, 0.0f, (composerImpl.s(spacings) as Dimens).imageEndPadding(), 0.0f, 11
                ),
                horizontalPadding2
            ),
            340.0f
        )
        // Repacks url and iconRes bits (shifted down one slot) into bannerIcon's first two slots,
        // keeping bits 0x1c00 unchanged.
        val imageChanged = (dirty2 and 0x1c00) or ((dirty2 shr 3) and 0x7e)
        // Both images get a null description, so the restart lambda records null as well.
        restartDescription = null
        bannerIcon(url, iconRes, backImageModifier, null, composerImpl, imageChanged)
        bannerIcon(
            url,
            iconRes,
            S0.r_2.a(
                androidx.compose.foundation.layout.i_2.n(
                    androidx.compose.foundation.layout.g_2.k(
                        companion, (composerImpl.s(spacings) as Dimens).imageStartPadding(), 0.0f, 0.0f, 0.0f, 14
                    ),
                    imageWidth2
                ),
                15.0f
            ),
            null,
            composerImpl,
            imageChanged
        )
        // Closes the box, its node and the replaceable groups opened above, in reverse order.
        ComposerHelpers.endGroups(composerImpl, false, true, false, false)
    }
    val endRestartGroup = composerImpl.d0()
    if (endRestartGroup != null) {
        endRestartGroup.d = BannerImagesLambda(
            modifier, url, iconRes, restartDescription, imageWidth2, horizontalPadding2, changed
        )
    }
}

fun showBanner(
    bannerText: String,
    iconRes: Int,
    onBannerClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    onAction: (() -> Unit)?,
    showAction: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    var modifier2 = modifier
    var enabled2 = enabled
    var showAction2 = showAction
    val composerImpl = composer.h(-267066440)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(bannerText)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.d(iconRes)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.A(onBannerClick)) 256 else 128
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        // A defaulted modifier is marked unchanged (0xc00) without asking the composer.
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.M(modifier)) 2048 else 1024
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.a(enabled)) 16384 else 8192
    }
    // 0x30000 marks onAction unchanged; it is never read in the body.
    var dirty2 = 0x30000 or dirty
    val showActionDefault = defaults and 0x40
    if (showActionDefault != 0) {
        // With showAction defaulted, both onAction and showAction are marked unchanged.
        dirty2 = 0x1b0000 or dirty
    } else if ((0x180000 and changed) == 0) {
        dirty2 = dirty2 or if (composerImpl.a(showAction)) 1048576 else 524288
    }
    val restartAction: (() -> Unit)?
    if ((0x92493 and dirty2) == 599186 && composerImpl.i()) {
        composerImpl.H()
        restartAction = onAction
    } else {
        // Defaults are applied only on the non-skipped path, so the restart lambda stores the
        // resolved values.
        if (modifierDefault != 0) {
            modifier2 = Modifier
        }
        if (enabledDefault != 0) {
            enabled2 = true
        }
        composerImpl.x(628335899)
        var remembered = composerImpl.y()
        // The action lambda is remembered once, so the same instance is passed on each
        // recomposition.
        if (remembered == androidx.compose.runtime.Composer.a_2.a) {
            remembered = UnitLambda(2)
            composerImpl.p(remembered)
        }
        val action = remembered as () -> Unit
        composerImpl.Z(false)
        if (showActionDefault != 0) {
            showAction2 = false
        }
        val actionVisible = showAction2
        val content = composableLambda(composerImpl, -455588731, object : Function2<Any?, Any?, Any?> {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val innerComposer = composerArg as androidx.compose.runtime.Composer
                // Low bits equal to 2 mean nothing changed for this content; it is skipped when
                // allowed.
                if (((changedArg as Number).toInt() and 3) == 2 && innerComposer.i()) {
                    innerComposer.H()
                } else {
                    // No subtitle is passed, so the image pair below the text gets a null url and
                    // shows only the icon.
                    bannerItemLayout(bannerText, null, iconRes, actionVisible, action, innerComposer, 0, 2)
                }
                return Unit
            }
        })
        val shifted = dirty2 shr 6
        ClickableContainer.ClickableContainer(
            onBannerClick,
            modifier2,
            enabled2,
            content,
            composerImpl,
            (shifted and 0xe) or 0xc00 or (shifted and 0x70) or (shifted and 0x380)
        )
        // The remembered action replaces onAction, which is never used once the body runs.
        restartAction = action
    }
    val endRestartGroup = composerImpl.d0()
    if (endRestartGroup != null) {
        endRestartGroup.d = BannerBodyLambdaHolder(
            bannerText, iconRes, onBannerClick, modifier2, enabled2, restartAction, showAction2, changed, defaults
        )
    }
}

// Always shown as enabled and without the action button, whatever is passed in.
fun drawContainerWithImage(
    bannerText: String,
    subtitle: String?,
    onBannerClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    onAction: (() -> Unit)?,
    showAction: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    var enabled2 = enabled
    var showAction2 = showAction
    val composerImpl = composer.h(-1235015932)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(bannerText)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.M(subtitle)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.A(onBannerClick)) 256 else 128
    }
    val dirty2 = (if ((changed and 0xc00) == 0) {
        dirty or if (composerImpl.M(modifier)) 2048 else 1024
    } else {
        dirty
    }) or 0x1b6000
    val restartAction: (() -> Unit)?
    if ((0x92493 and dirty2) == 599186 && composerImpl.i()) {
        composerImpl.H()
        restartAction = onAction
    } else {
        composerImpl.x(628356827)
        var remembered = composerImpl.y()
        if (remembered == androidx.compose.runtime.Composer.a_2.a) {
            // Created once per composition slot; the remembered instance is reused afterwards.
            remembered = DefaultBannerAction()
            composerImpl.p(remembered)
        }
        val action = remembered as () -> Unit
        restartAction = action
        composerImpl.Z(false)
        // The subtitle is forwarded as the image url for the banner's picture.
        val content = composableLambda(composerImpl, 314636055, BannerBodyLambda(bannerText, subtitle, false, action))
        val shifted = dirty2 shr 6
        ClickableContainer.ClickableContainer(
            onBannerClick,
            modifier,
            true,
            content,
            composerImpl,
            (shifted and 0xe) or 0xc00 or (shifted and 0x70) or (shifted and 0x380)
        )
        // Recorded for the restart lambda so it repeats the values actually used.
        enabled2 = true
        showAction2 = false
    }
    val endRestartGroup = composerImpl.d0()
    if (endRestartGroup != null) {
        endRestartGroup.d = BaseSubscriptionFragment(
            bannerText, subtitle, onBannerClick, modifier, enabled2, restartAction, showAction2, changed
        )
    }
}

fun bannerItemLayout(
    title: String,
    subtitle: String?,
    iconRes: Int?,
    showAction: Boolean,
    onAction: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    var subtitle2 = subtitle
    var iconRes2 = iconRes
    val composerImpl = composer.h(916652885)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(title)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit 2 of defaults means subtitle was omitted; it then becomes null and is treated as
    // unchanged.
    val subtitleDefault = defaults and 2
    if (subtitleDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.M(subtitle)) 32 else 16
    }
    val iconResDefault = defaults and 4
    if (iconResDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.M(iconRes)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.a(showAction)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.A(onAction)) 16384 else 8192
    }
    // 0x2493 checks title, subtitle, iconRes, showAction and onAction; 9362 means all are
    // unchanged.
    if ((dirty and 0x2493) == 9362 && composerImpl.i()) {
        composerImpl.H()
    } else {
        if (subtitleDefault != 0) {
            subtitle2 = null
        }
        if (iconResDefault != 0) {
            iconRes2 = null
        }
        val companion = Modifier
        val rowModifier = androidx.compose.foundation.layout.i_2.d(companion, 1.0f)
        val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.f
        val verticalAlignment = P0.c_2.a_2.k
        composerImpl.x(693286680)
        val rowPolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl)
        composerImpl.x(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.V()
        val constructor = k1.e_2.a_2.b_5
        val rowContent = i1.y_2.c(rowModifier)
        // One applier check serves the row, column and box nodes created below.
        val applier = composerImpl.a
        if (applier !is androidx.compose.runtime.Applier) {
            invalidApplier()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(constructor)
        } else {
            composerImpl.o()
        }
        val setMeasurePolicy = k1.e_2.a_2.f_4
        C0.F1_2.a(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocalMap = k1.e_2.a_2.e_4
        C0.F1_2.a(composerImpl, rowLocalMap, setLocalMap)
        val setCompositeKeyHash = k1.e_2.a_2.i
        if (composerImpl.O || composerImpl.y() != rowKeyHash) {
            NodeUpdater.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        ColumnLayout.materialize(0, rowContent, androidx.compose.runtime.SkippableUpdater(composerImpl), composerImpl, 2058660585)
        val rowScope = i0.J0_2.a
        // Text column takes 70% of the row width; the image box gets the remaining 30%.
        val weighted = rowScope.a(companion, 0.7f, true)
        val fill = androidx.compose.foundation.layout.i_2.c
        val filled = weighted.then(fill)
        val spacings = ThemeLocals.spacings
        val columnModifier = androidx.compose.foundation.layout.g_2.g(
            filled, (composerImpl.s(spacings) as Dimens).contentPadding()
        )
        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.e
        composerImpl.x(-483455358)
        val columnPolicy = columnMeasurePolicy(verticalArrangement, P0.c_2.a_2.m, composerImpl)
        composerImpl.x(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.V()
        val columnContent = i1.y_2.c(columnModifier)
        if (applier !is androidx.compose.runtime.Applier) {
            invalidApplier()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(constructor)
        } else {
            composerImpl.o()
        }
        C0.F1_2.a(composerImpl, columnPolicy, setMeasurePolicy)
        C0.F1_2.a(composerImpl, columnLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.y() != columnKeyHash) {
            NodeUpdater.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        ColumnLayout.materialize(0, columnContent, androidx.compose.runtime.SkippableUpdater(composerImpl), composerImpl, 2058660585)
        // Fixed drawable above the title, independent of iconRes; 48 marks its description as
        // unchanged.
        Image(painterResource(2131232251, composerImpl), null, null, null, null, 0.0f, null, composerImpl, 48, 124)
        Spacer(
            composerImpl,
            androidx.compose.foundation.layout.i_2.e(companion, (composerImpl.s(spacings) as Dimens).itemSpacing())
        )
        Text(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.s(ThemeLocals.typography) as TextStyles).bodyText(), composerImpl, dirty and 0xe, 0, 65534
        )
        ComposerHelpers.endGroups(composerImpl, false, true, false, false)
        val boxModifier = rowScope.a(fill, 0.3f, true)
        val boxAlignment = P0.c_2.a_2.i
        composerImpl.x(733328855)
        val boxPolicy = i0.j_2.c(boxAlignment, false, composerImpl)
        composerImpl.x(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.V()
        val boxContent = i1.y_2.c(boxModifier)
        if (applier !is androidx.compose.runtime.Applier) {
            invalidApplier()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(constructor)
        } else {
            composerImpl.o()
        }
        C0.F1_2.a(composerImpl, boxPolicy, setMeasurePolicy)
        C0.F1_2.a(composerImpl, boxLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.y() != boxKeyHash) {
            NodeUpdater.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        ColumnLayout.materialize(0, boxContent, androidx.compose.runtime.SkippableUpdater(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.d_2.a
        drawBannerContent(
            androidx.compose.foundation.layout.f_2.c(
                androidx.compose.foundation.layout.g_2.k(
                    companion, 0.0f, 0.0f, (composerImpl.s(spacings) as Dimens).itemSpacing(), 0.0f, 11
                ),
                0.0f,
                (composerImpl.s(spacings) as Dimens).itemSpacing(),
                1
            ),
            subtitle2,
            iconRes2,
            null,
            0.0f,
            0.0f,
            composerImpl,
            dirty and 0x3f0
        )
        composerImpl.x(-1498174610)
        // The button group is always opened and closed so the slot structure stays the same
        // whether or not it is shown.
        if (showAction) {
            A0.s2_2.a(
                onAction,
                androidx.compose.foundation.layout.g_2.k(
                    boxScope.d(companion, P0.c_2.a_2.c),
                    0.0f,
                    (composerImpl.s(spacings) as Dimens).itemSpacing(),
                    (composerImpl.s(spacings) as Dimens).itemSpacing(),
                    0.0f,
                    9
                ),
                false,
                null,
                null,
                PremiumBannerComposablesKt.iconButtonContent,
                composerImpl,
                ((dirty shr 12) and 0xe) or 0x30000,
                28
            )
        }
        // Two closings: one for the box, one for the row; the column was closed earlier.
        ComposerHelpers.endGroups(composerImpl, false, false, true, false)
        ComposerHelpers.endGroups(composerImpl, false, false, true, false)
        composerImpl.Z(false)
    }
    val endRestartGroup = composerImpl.d0()
    if (endRestartGroup != null) {
        // Stores the resolved subtitle and iconRes, so a restart sees defaults already applied.
        endRestartGroup.d = DefaultConstructorMarker4(title, subtitle2, iconRes2, showAction, onAction, changed, defaults)
    }
}

// Shows the drawable when a resource id is given, otherwise loads the image from the url.
fun bannerIcon(
    url: String?,
    iconRes: Int?,
    modifier: Modifier,
    contentDescription: String?,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer.h(-1246031837)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(url)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.M(iconRes)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.M(modifier)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.M(contentDescription)) 2048 else 1024
    }
    // 0x493 checks all four parameters; 1170 means none changed.
    if ((dirty and 0x493) == 1170 && composerImpl.i()) {
        composerImpl.H()
    } else if (iconRes != null) {
        composerImpl.x(-779576706)
        // Moves the modifier and description bits into the image call's modifier and description
        // slots.
        Image(
            painterResource(iconRes, composerImpl), contentDescription, modifier, null, null, 0.0f, null, composerImpl,
            (dirty and 0x380) or ((dirty shr 6) and 0x70), 120
        )
        composerImpl.Z(false)
    } else {
        composerImpl.x(-779397619)
        AsyncImageKt.AsyncImage(
            ImageSource.Url(0, 0, 14, url), modifier, null, null, i1.f_2.a_2.c, contentDescription, null, null, null,
            2131231108, null, null, null, composerImpl,
            ((dirty shr 3) and 0x70) or 0x6000 or ((dirty shl 6) and 0x70000), 0, 7628
        )
        composerImpl.Z(false)
    }
    val endRestartGroup = composerImpl.d0()
    if (endRestartGroup != null) {
        endRestartGroup.d = ArgsComposeLambda(url, iconRes, modifier, contentDescription, changed, 1)
    }
}
