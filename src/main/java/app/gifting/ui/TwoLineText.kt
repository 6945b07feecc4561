package app.gifting.ui

import androidx.compose.runtime.invalidApplier
import C0.F1_2
import androidx.compose.runtime.SkippableUpdater
import app.address.ui.ComposerHelpers
import app.ui.theme3.ThemeLocals
import layoututil.ColumnLayout
import builder.NodeUpdater
import tokens.Dimens

/**
 * Draws the same text twice in one box. defaults bits 4, 8 and 0x10 mark trailingSize, leadingSize
 * and edgePadding as omitted, so the defaults apply.
 */
fun TwoLineText(text: String?, label: String?, trailingSize: Float, leadingSize: Float, edgePadding: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    var trailing = trailingSize
    var leading = leadingSize
    var padding = edgePadding
    val composerImpl = composer.h(-499440329)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.M(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.M(label)) 32 else 16)
    }
    val trailingDefault = defaults and 4
    // An omitted parameter is marked as both static and same (0x180 / 0xc00), so it never forces
    // recomposition.
    if (trailingDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.b(trailing)) 256 else 128)
    }
    val leadingDefault = defaults and 8
    if (leadingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.b(leading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        val paddingBits: Int
        if ((defaults and 0x10) == 0 && composerImpl.b(padding)) {
            paddingBits = 16384
        } else {
            paddingBits = 8192
        }
        dirty = dirty or paddingBits
    }
    // 0x2493 takes the low bit of each parameter's 3-bit slot. 9362 (0x2492) means every parameter
    // is known unchanged, so the body can be skipped.
    if ((dirty and 0x2493) == 9362 && composerImpl.i()) {
        composerImpl.H()
    } else {
        composerImpl.x0()
        // On a skipping restart the defaults are not re-evaluated. The padding dirty bits are
        // cleared only when the padding came from its default.
        if ((changed and 1) != 0 && !composerImpl.j0()) {
            composerImpl.H()
            dirty = if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty
        } else {
            if (trailingDefault != 0) {
                // Default sizes: trailing is 100 and leading is 80. Padding defaults to the
                // theme's edgePadding.
                trailing = 100f
            }
            if (leadingDefault != 0) {
                leading = 80f
            }
            if ((defaults and 0x10) != 0) {
                padding = (composerImpl.s(ThemeLocals.LocalDimens) as Dimens).edgePadding
                dirty = dirty and 0xe000.inv()
            }
        }
        composerImpl.a0()
        val modifierCompanion = androidx.compose.ui.Modifier.Companion
        val containerModifier = androidx.compose.foundation.layout.g_2.g(androidx.compose.foundation.layout.i_2.d(modifierCompanion,
                1.0f), (composerImpl.s(ThemeLocals.LocalDimens) as Dimens).padding)
        composerImpl.x(-38007416)
        var semanticsSlot = composerImpl.y()
        if (semanticsSlot == androidx.compose.runtime.Composer.a_2.a) {
            // Kind 0 gives a semantics block that returns Unit. The semantics are merged with
            // true, so the children are read as one node.
            semanticsSlot = DiscountLabelFunction(0)
            composerImpl.p(semanticsSlot)
        }
        val semanticsBlock = semanticsSlot as Function1<*, *>
        composerImpl.Z(false)
        val mergedModifier = q1.o_2.b(containerModifier, true, semanticsBlock)
        composerImpl.x(733328855)
        val boxPolicy = i0.j_2.c(P0.c_2.a_2.a, false, composerImpl)
        composerImpl.x(-1323940314)
        val keyHash = composerImpl.P
        val locals = composerImpl.V()
        val nodeFactory = k1.e_2.a_2.b_5
        val content = i1.y_2.c(mergedModifier)
        if (composerImpl.a !is androidx.compose.runtime.Applier) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(nodeFactory)
        } else {
            composerImpl.o()
        }
        F1_2.a(composerImpl, boxPolicy, k1.e_2.a_2.f_4)
        F1_2.a(composerImpl, locals, k1.e_2.a_2.e_4)
        val setKeyHash = k1.e_2.a_2.i
        if (composerImpl.O || composerImpl.y() != keyHash) {
            NodeUpdater.updateCompoundKey(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ColumnLayout.invokeContent(0, content, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.d_2.a
        // A null text is shown as an empty string.
        val displayText = text ?: ""
        val center = P0.c_2.a_2.e
        // Both texts share the box; the padding goes on opposite edges
        SizedText(displayText, androidx.compose.foundation.layout.g_2.k(boxScope.d(modifierCompanion, center), padding, 0.0f, 0.0f, 0.0f, 14), leading, 349.0f,
                0.0f, label, composerImpl, ((dirty shr 3) and 0x380) or 0xc00 or ((dirty shl 12) and 0x70000), 16)
        // The second copy takes the trailing size and end padding with no label. It reuses the
        // trailing bits at the same position.
        SizedText(displayText, androidx.compose.foundation.layout.g_2.k(boxScope.d(modifierCompanion, center), 0.0f, 0.0f, padding, 0.0f, 11), trailing, 41.0f, 0.0f,
                null, composerImpl, (dirty and 0x380) or 0xc00, 48)
        ComposerHelpers.endLayout(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.d0()
    if (scope != null) {
        // The restart lambda passes the resolved sizes and padding back in, together with the
        // original defaults.
        scope.d = TwoLineTextRecomposer(text, label, trailing, leading, padding, changed, defaults)
    }
}
