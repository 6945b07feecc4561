/*
 * Draws the two parts of a tooltip, an arrow box and a rounded bubble, both filled with the
 * style's container color. Each function compares its arguments against the last composition to
 * build dirty flags. It skips its body when nothing changed and the composer allows skipping, and
 * it registers itself to rerun with the same arguments when a state it read changes.
 */
package tooltip

import A0.A1_2
import A0.u1_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

fun TooltipArrow(anchorEdge: B2BCardsViewModel, tooltipStyle: TooltipStyle, composer: Composer?, flags: Int): Unit {
    val restarted = composer!!.startRestartGroup(-3656590)
    var dirty = flags
    // Each argument gets 4 if changed and 2 if unchanged, unless the caller already supplied its
    // bits; the style uses 32 or 16.
    if ((flags and 6) == 0) {
        dirty = (if (restarted.changed(anchorEdge)) 4 else 2) or flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (restarted.changed(tooltipStyle)) 32 else 16)
    }
    // Example: both unchanged gives 2 or 16 = 18, so the body is skipped. A restart passes flags
    // or 1, which makes the masked value 19, so a restart always redraws.
    if ((dirty and 0x13) == 18 && restarted.skipping) {
        restarted.skipToGroupEnd()
    } else {
        // The box size comes from the anchor's arrowWidth and arrowHeight of the caret height and
        // corner radius.
        val p3 = Modifier.size(
            anchorEdge.arrowWidth(tooltipStyle.caretHeight.value, tooltipStyle.cornerRadius.value),
            anchorEdge.arrowHeight(tooltipStyle.caretHeight.value, tooltipStyle.cornerRadius.value)
        )
        val a = tooltipStyle.containerColor.value
        // The arrow path is only rebuilt when the anchor edge changes
        restarted.startReplaceableGroup(1152980987)
        val anchorChanged = restarted.changed(anchorEdge)
        var obj = restarted.rememberedValue()
        // The style is not a key, so a new caret height or color changes the size and fill but
        // reuses the old path.
        if (anchorChanged || obj === Composer.Empty) {
            obj = TooltipArrowPath(anchorEdge)
            restarted.updateRememberedValue(obj)
        }
        val pathBuilder = obj as Path.(Size, LayoutDirection) -> Unit
        restarted.endReplaceableGroup()
        Box(p3.background(a, GenericShape(pathBuilder)), restarted, 0)
    }
    restarted.endRestartGroup()?.updateScope { nextComposer, _ ->
        TooltipArrow(anchorEdge, tooltipStyle, nextComposer, flags or 1)
    }
}

fun TooltipBubble(anchorEdge: B2BCardsViewModel, tooltipStyle: TooltipStyle, content: ComposableLambda, composer: Composer?, flags: Int): Unit {
    val restarted = composer!!.startRestartGroup(1317315938)
    var dirty = flags
    if ((flags and 6) == 0) {
        dirty = (if (restarted.changed(anchorEdge)) 4 else 2) or flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (restarted.changed(tooltipStyle)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (restarted.changedInstance(content)) 256 else 128)
    }
    // Mask 0x93 covers all three arguments; 146 means the anchor, style and content are all
    // unchanged.
    if ((dirty and 0x93) == 146 && restarted.skipping) {
        restarted.skipToGroupEnd()
    } else {
        val p3 = anchorEdge.tooltipModifier(tooltipStyle)
        val backgroundColor = tooltipStyle.containerColor
        // The corner radius comes from cornerRadius.
        val shape = RoundedCornerShape(tooltipStyle.cornerRadius.value)
        // Padding follows the background, so the contentPadding gap is filled with the container
        // color.
        val p12 = p3.background(backgroundColor.value, shape).padding(tooltipStyle.contentPadding.value)
        Row(
            modifier = p12,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Content runs inside the Row through ContentSlotLambda, with A1_2.a_6 provided from
            // u1_2.b of the container color.
            CompositionLocalProvider(
                A1_2.a_6 provides u1_2.b(backgroundColor.value, restarted),
                composableLambda(restarted, -935041422, true, ContentSlotLambda(content, this)),
                restarted,
                48
            )
        }
    }
    restarted.endRestartGroup()?.updateScope { nextComposer, _ ->
        TooltipBubble(anchorEdge, tooltipStyle, content, nextComposer, flags or 1)
    }
}
