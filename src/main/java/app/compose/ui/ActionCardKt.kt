/*
 * Two composables drive a Composer by hand. TitledActionCard emits a column with a clickable
 * header surface and, only while enabled, an HTML body text and a spacer. WeightedLabel emits a
 * row with a weighted headline text, a surface and a trailing spacer. Each one packs per-argument
 * change flags into 3-bit slots of an Int, then either builds its node and children or skips, and
 * hands shifted slices of those flags to child calls. Both finish by storing a lambda with their
 * original arguments in the restart scope.
 */
package app.compose.ui

import androidx.compose.runtime.invalidApplier
import A0.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import C0.Updater
import K0.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import app.address.ui.ComposerHelpers
import app.compose.layout.LayoutContent
import builder.NodeUpdater
import app.ui.components.HtmlTextRenderer
import app.ui.components.Surfaces
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.Dimens
import ui.theme.TextStyles
import i0.Arrangement
import i0.ColumnKt
import i0.RowKt
import i0.SpacerKt
import i1.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import p0.RectangleShapeKt

/**
 * Flags in changed use one 3-bit slot per argument: title in bits 1-3, text in 4-6, enabled in
 * 7-9, onClick in 10-12 and onValueChange in 13-15, with bit 0 kept apart. A slot the caller
 * already set is kept as it is. An empty slot is filled from the composer check, so title, for
 * example, gets 4 or 2.
 */
fun TitledActionCard(
    title: String,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onValueChange: ((String) -> Unit)?,
    composer: Composer,
    changed: Int
) {
    val composer2 = composer.h(1702399120)
    val i3: Int = if ((changed and 6) == 0) {
        (if (composer2.M(title)) 4 else 2) or changed
    } else {
        changed
    }
    val i4 = if ((changed and 48) == 0) {
        i3 or (if (composer2.M(text)) 32 else 16)
    } else {
        i3
    }
    val change2 = if ((changed and 384) == 0) {
        i4 or (if (composer2.a(enabled)) 256 else 128)
    } else {
        i4
    }
    val change3 = if ((changed and 3072) == 0) {
        change2 or (if (composer2.A(onClick)) 2048 else 1024)
    } else {
        change2
    }
    val change4 = if ((changed and 24576) == 0) {
        change3 or (if (composer2.A(onValueChange)) 16384 else 8192)
    } else {
        change3
    }
    // The mask 9363 keeps bit 0 plus bits 1, 4, 7, 10 and 13. The test yields 9362 only when bit 0
    // is clear and all five of those bits are set, e.g. change4 = 2 or 16 or 128 or 1024 or 8192 =
    // 9362.
    val changedX = composer2
    // Skipped when no argument changed and the composer allows skipping
    if ((change4 and 9363) != 9362 || !changedX.i()) {
        var modifier2: Modifier = Modifier.Companion
        modifier2 = AnimationModifierKt.a(SizeKt.d(modifier2, 1.0f), null, 3)
        changedX.x(-483455358)
        var materialize2 = ColumnKt.a(Arrangement.c, Alignment.Companion.m, changedX)
        changedX.x(-1323940314)
        var p3 = changedX.P
        var p4 = changedX.V()
        var constructor2 = ComposeUiNode.Companion.b_5
        var modifier4 = LayoutKt.c(modifier2)
        // Emitting a layout node requires an Applier; otherwise the call to invalidApplier() is
        // made before the node is started.
        if (changedX.a !is Applier<*>) {
            invalidApplier()
        }
        changedX.E()
        if (changedX.O) {
            changedX.G(constructor2)
        } else {
            changedX.o()
        }
        Updater.a(changedX, materialize2, ComposeUiNode.Companion.f_4)
        Updater.a(changedX, p4, ComposeUiNode.Companion.e_4)
        var setCompositeKeyHash = ComposeUiNode.Companion.i
        if (changedX.O || changedX.y() != p3) {
            NodeUpdater.update(p3, changedX, p3, setCompositeKeyHash)
        }
        LayoutContent.emit(0, modifier4, SkippableUpdater(changedX), changedX, 2058660585)
        var modifier3 = AnimationModifierKt.a(SizeKt.d(Modifier.Companion, 1.0f), null, 3)
        // Only the header surface gets onClick. (change4 shr 9) and 14 moves onClick's slot from
        // bits 10-12 down to bits 1-3, so 2048 arrives as 4, ORed with the fixed 805306368.
        Surfaces.ClickableSurface(
            0.0f,
            805306368 or ((change4 shr 9) and 14),
            500,
            (changedX.s(ThemeLocals.colors) as AppColors).surface(),
            0L,
            changedX,
            ComposableLambdaKt.b(
                changedX,
                -139717164,
                TitleContent(title, enabled)
            ),
            null,
            modifier3,
            null,
            null,
            onClick,
            false
        )
        changedX.x(1281987610)
        // The body text is only shown while enabled
        if (enabled) {
            var modifier5 = SizeKt.d(Modifier.Companion, 1.0f)
            var spacings3 = ThemeLocals.dimens
            var modifier6 = PaddingKt.k(
                modifier5,
                (changedX.s(spacings3) as Dimens).spacing(),
                0.0f,
                (changedX.s(spacings3) as Dimens).endPadding(),
                0.0f,
                10
            )
            var typography3 = ThemeLocals.textStyles
            var headlineLarge3 = (changedX.s(typography3) as TextStyles).headlineLarge()
            // Only this child gets onValueChange. The flag argument moves text's slot (bits 4-6)
            // to bits 1-3 with shr 3, and onValueChange's slot (bits 13-15) to bits 22-24 with shl
            // 9. This matches text as the first argument and onValueChange as the eighth, e.g.
            // text 32 becomes 4 and onValueChange 16384 becomes 8388608.
            HtmlTextRenderer.HtmlText(
                text,
                modifier6,
                headlineLarge3,
                false,
                0,
                0,
                null,
                onValueChange,
                0L,
                null,
                0,
                false,
                null,
                null,
                changedX,
                ((change4 shr 3) and 14) or ((change4 shl 9) and 29360128),
                0,
                16248
            )
            // The spacer sits inside the enabled branch, so a disabled card ends right after the
            // header with no gap.
            SpacerKt.a(changedX, SizeKt.n(Modifier.Companion, (changedX.s(spacings3) as Dimens).spacing()))
        }
        ComposerHelpers.endGroups(changedX, false, false, true, false)
        changedX.Z(false)
    } else {
        changedX.H()
    }
    // A null scope stores nothing. Otherwise the original changed value, not change4, is captured,
    // so the next call recomputes every empty slot.
    val endRestartGroup = changedX.d0()
    if (endRestartGroup != null) {
        // Re-invoked with the same arguments when this scope recomposes
        endRestartGroup.d = TextFieldContent(title, text, enabled, onClick, onValueChange, changed)
    }
}

/**
 * Takes changed and composer before its data, unlike TitledActionCard. text fills bits 1-3 and
 * enabled bits 4-6. (change2 and 19) == 18 needs bit 0 clear with bits 1 and 4 set, e.g. 2 or 16 =
 * 18; then only iX.H() runs, provided iX.i() also holds.
 */
fun WeightedLabel(changed: Int, composer: Composer, text: String, enabled: Boolean) {
    var iX = composer.h(-350992095)
    val i3: Int =
        if ((changed and 6) == 0) (if (iX.M(text)) 4 else 2) or changed else changed
    var change2 = if ((changed and 48) == 0) i3 or (if (iX.a(enabled)) 32 else 16) else i3
    if ((change2 and 19) == 18 && iX.i()) {
        iX.H()
    } else {
        val verticalAlignment = Alignment.Companion.k
        iX.x(693286680)
        val modifiersx = Modifier.Companion
        val measurePolicy = RowKt.a(Arrangement.a, verticalAlignment, iX)
        iX.x(-1323940314)
        val group = iX.P
        val dataForCompositionObject = iX.V()
        val factory = ComposeUiNode.Companion.b_5
        val materializer = LayoutKt.c(modifiersx)
        // When the Applier check fails, the node is never emitted and only invalidApplier() runs.
        if (iX.a is Applier<*>) {
            iX.E()
            if (iX.O) {
                iX.G(factory)
            } else {
                iX.o()
            }
            Updater.a(iX, measurePolicy, ComposeUiNode.Companion.f_4)
            Updater.a(iX, dataForCompositionObject, ComposeUiNode.Companion.e_4)
            val composerImpl = iX
            val incrementor = ComposeUiNode.Companion.i
            val changed2 = if (composerImpl.O || composerImpl.y() != group) 1 else 0
            if (changed2 != 0) {
                NodeUpdater.update(group, composerImpl, group, incrementor)
            }
            val composableLambdaN = SkippableUpdater(iX)
            LayoutContent.emit(0, materializer, composableLambdaN, iX, 2058660585)
            val spacings = ThemeLocals.dimens
            // Both padding values come from Dimens.spacing(), so the text's insets follow that one
            // theme dimension.
            val paddedModifier = PaddingKt.h(
                modifiersx,
                (iX.s(spacings) as Dimens).spacing(),
                (iX.s(spacings) as Dimens).spacing()
            )
            // The weight is fixed at 1.0, so the require always passes and coerceAtMost leaves it
            // unchanged. With fill set to true, the text takes the row space left over after the
            // Surface and the Spacer.
            require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
            val textModifier = paddedModifier.n(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val textStyle = (iX.s(ThemeLocals.textStyles) as TextStyles).headlineLarge()
            // change2 and 14 forwards only text's slot, since text is the first argument here too.
            TextKt.b(
                text,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                iX,
                change2 and 14,
                0,
                65532
            )
            // The Surface content is ExpandIcon(enabled) under key -1009257592, and this is the
            // only place enabled reaches the row's children.
            val surfaceLambda = ComposableLambdaKt.b(iX, -1009257592, ExpandIcon(enabled))
            Surfaces.Surface(
                null,
                RectangleShapeKt.a,
                0L,
                0L,
                null,
                0.0f,
                surfaceLambda,
                iX,
                1572864,
                61
            )
            SpacerKt.a(iX, SizeKt.r(Modifier.Companion, (iX.s(spacings) as Dimens).spacing()))
            iX.Z(false)
            iX.Z(true)
            iX.Z(false)
            iX.Z(false)
        } else {
            invalidApplier()
        }
    }
    // Same restart hookup as TitledActionCard, capturing the original changed value together with
    // text and enabled.
    val endRestartGroup = iX.d0()
    if (endRestartGroup != null) {
        // Re-invoked with the same arguments when this scope recomposes
        endRestartGroup.d = WeightedLabelRestart(changed, text, enabled)
    }
}
