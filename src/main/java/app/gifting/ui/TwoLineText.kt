@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.gifting.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.address.ui.ComposerHelpers
import app.ui.theme3.ThemeLocals
import builder.NodeUpdater

/**
 * Draws the same text twice in one box. defaults bits 4, 8 and 0x10 mark trailingSize, leadingSize
 * and edgePadding as omitted, so the defaults apply.
 */
fun TwoLineText(text: String?, label: String?, trailingSize: Float, leadingSize: Float, edgePadding: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    var trailing = trailingSize
    var leading = leadingSize
    var padding = edgePadding
    val composerImpl = composer.startRestartGroup(-499440329)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(label)) 32 else 16)
    }
    val trailingDefault = defaults and 4
    // An omitted parameter is marked as both static and same (0x180 / 0xc00), so it never forces
    // recomposition.
    if (trailingDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(trailing)) 256 else 128)
    }
    val leadingDefault = defaults and 8
    if (leadingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(leading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        val paddingBits: Int
        if ((defaults and 0x10) == 0 && composerImpl.changed(padding)) {
            paddingBits = 16384
        } else {
            paddingBits = 8192
        }
        dirty = dirty or paddingBits
    }
    // 0x2493 takes the low bit of each parameter's 3-bit slot. 9362 (0x2492) means every parameter
    // is known unchanged, so the body can be skipped.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // On a skipping restart the defaults are not re-evaluated. The padding dirty bits are
        // cleared only when the padding came from its default.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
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
                padding = composerImpl.consume(ThemeLocals.spacings).edgePadding.value
                dirty = dirty and 0xe000.inv()
            }
        }
        composerImpl.endDefaults()
        val modifierCompanion = androidx.compose.ui.Modifier.Companion
        val containerModifier = modifierCompanion.fillMaxWidth(1.0f).padding(
                composerImpl.consume(ThemeLocals.spacings).padding)
        composerImpl.startReplaceableGroup(-38007416)
        var semanticsSlot = composerImpl.rememberedValue()
        if (semanticsSlot == Composer.Empty) {
            // Kind 0 gives a semantics block that returns Unit. The semantics are merged with
            // true, so the children are read as one node.
            semanticsSlot = DiscountLabelFunction(0)
            composerImpl.updateRememberedValue(semanticsSlot)
        }
        val semanticsBlock = semanticsSlot as SemanticsPropertyReceiver.() -> Unit
        composerImpl.endReplaceableGroup()
        val mergedModifier = containerModifier.semantics(true, semanticsBlock)
        composerImpl.startReplaceableGroup(733328855)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdater.updateCompoundKey(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(composerImpl.materialize(mergedModifier), ComposeUiNode.SetModifier)
        composerImpl.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance
        // A null text is shown as an empty string.
        val displayText = text ?: ""
        val center = Alignment.Center
        // Both texts share the box; the padding goes on opposite edges
        TextSpacingLambda(displayText, with(boxScope) { modifierCompanion.align(center) }.padding(start = Dp(padding)), leading, 349.0f,
                0.0f, label, ((dirty shr 3) and 0x380) or 0xc00 or ((dirty shl 12) and 0x70000), 16).invoke(composerImpl, 0)
        // The second copy takes the trailing size and end padding with no label. It reuses the
        // trailing bits at the same position.
        TextSpacingLambda(displayText, with(boxScope) { modifierCompanion.align(center) }.padding(end = Dp(padding)), trailing, 41.0f, 0.0f,
                null, (dirty and 0x380) or 0xc00, 48).invoke(composerImpl, 0)
        ComposerHelpers.endLayout(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda passes the resolved sizes and padding back in, together with the
        // original defaults.
        scope.updateScope(TitlePaddingLambda(text, label, trailing, leading, padding, changed, defaults) as (Composer, Int) -> Unit)
    }
}
