/*
 * Renders the coupon area of the checkout overview as a fixed-height Box in which a toggle row and
 * the code input row cross-fade, depending on couponViewData.showActionCodeInput. The typed code
 * is held in a rememberSaveable MutableState created here and handed to CouponInputContent.
 * Because the state is owned here and not by the animated child, the text survives the input being
 * hidden and shown again. render builds change flags for its three arguments and skips when none
 * changed. On exit it registers a CouponSectionRestart built from the same arguments, so this
 * group can be recomposed on its own.
 */
package app.checkout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.checkout.overview2.CouponViewData

object CouponSection {
    fun render(
        modifier: Modifier?,
        couponViewData: CouponViewData,
        onToggleActionInput: () -> Unit,
        onSubmitClicked: (String) -> Unit,
        composer: Composer,
        i: Int
    ) {
        val restartComposer = composer.startRestartGroup(-34623976)
        // Bits 1 and 2 are forced on for the modifier slot. couponViewData is marked 16 or 32,
        // onToggleActionInput 128 or 256, and onSubmitClicked 1024 or 2048, where the higher value
        // means the instance changed. Slots the caller already filled in i are kept as given.
        var dirty = i or 6
        if ((i and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(couponViewData)) 32 else 16)
        }
        if ((i and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onToggleActionInput)) 256 else 128)
        }
        val resultModifier: Modifier?
        val allDirty = if ((i and 0xc00) == 0) {
            dirty or (if (restartComposer.changedInstance(onSubmitClicked)) 2048 else 1024)
        } else {
            dirty
        }
        // Worked example: with i = 0 and nothing changed, 6 or 16 or 128 or 1024 = 1174, and 1174
        // and 0x493 = 1170, so the group skips when the composer allows. If couponViewData
        // changed, the value is 1190, which masks to 1154, and render runs.
        if ((allDirty and 0x493) == 1170 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            // On a skip the caller's modifier is the one stored for the restart lambda.
            resultModifier = modifier
        } else {
            val baseModifier: Modifier = Modifier
            resultModifier = baseModifier
            val noInputs = arrayOf<Any>()
            restartComposer.startReplaceableGroup(-592776898)
            // The initializer is remembered once, so rememberSaveable always receives the same
            // lambda. Because it is given no inputs, no key change ever resets the saved text.
            var textInit = restartComposer.rememberedValue()
            if (textInit === Composer.Empty) {
                textInit = CouponTextInit(0)
                restartComposer.updateRememberedValue(textInit)
            }
            @Suppress("UNCHECKED_CAST")
            val textInitFn = textInit as () -> MutableState<String>
            restartComposer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val textState = rememberSaveable(noInputs, null, null, textInitFn, restartComposer, 6) as MutableState<String>
            val startPadding: Dp
            // Each branch opens its own replaceable group, so flipping the flag swaps one group
            // for the other instead of mixing their slots. The start inset is smallPadding while
            // the input is shown and horizontalPadding while only the toggle is.
            if (couponViewData.showActionCodeInput) {
                restartComposer.startReplaceableGroup(-592772470)
                startPadding = restartComposer.consume(ThemeLocals.spacing).smallPadding
            } else {
                restartComposer.startReplaceableGroup(-592771926)
                startPadding = restartComposer.consume(ThemeLocals.spacing).horizontalPadding
            }
            restartComposer.endReplaceableGroup()
            val spacingLocal = ThemeLocals.spacing
            // The end padding is always horizontalPadding and the height is fixed to
            // couponRowHeight. Because the top padding follows height in the chain, that inset is
            // taken inside the fixed height rather than added to it.
            val boxModifier = baseModifier
                .padding(start = startPadding, end = restartComposer.consume(spacingLocal).horizontalPadding)
                .height(restartComposer.consume(spacingLocal).couponRowHeight)
                .padding(top = restartComposer.consume(spacingLocal).smallPadding)
            val contentAlignment = Alignment.TopStart

            // Box layout node stacking the toggle row and the code input row
            restartComposer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, false, restartComposer)
            restartComposer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = restartComposer.currentCompositeKeyHash
            val localMap = restartComposer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(boxModifier)
            if (restartComposer.applier !is Applier<*>) {
                invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(constructor)
            } else {
                restartComposer.useNode()
            }
            Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
                BoxLayoutHelpers.setKeyHash(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            BoxLayoutHelpers.materialize(0, materializer, SkippableUpdater(restartComposer), restartComposer, 2058660585)

            val toggleEnter = fadeIn()
            val toggleExit = fadeOut()
            // The two AnimatedVisibility calls take opposite flags, so when showActionCodeInput
            // flips, the toggle fades out while the input fades in at the same top-start position
            // of the Box.
            AnimatedVisibility(
                !couponViewData.showActionCodeInput,
                null,
                toggleEnter,
                toggleExit,
                null,
                composableLambda(restartComposer, 160959354, CouponToggleContent(onToggleActionInput)),
                restartComposer,
                200064,
                18
            )
            val inputEnter = fadeIn()
            val inputExit = fadeOut()
            // The input row is wrapped in a composableLambda so it can recompose on its own; it
            // captures textState, the submit callback and the view data.
            val inputContent = composableLambda(
                restartComposer,
                1736164003,
                CouponInputContent(textState, onSubmitClicked, couponViewData)
            )
            AnimatedVisibility(
                couponViewData.showActionCodeInput,
                null,
                inputEnter,
                inputExit,
                null,
                inputContent,
                restartComposer,
                200064,
                18
            )
            BoxLayoutHelpers.endNode(restartComposer, false, true, false, false)
        }
        // endRestartGroup returns null when nothing in this group can be invalidated. Otherwise
        // the scope is given a CouponSectionRestart carrying the current arguments, which is used
        // when this group recomposes alone.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                CouponSectionRestart(resultModifier, couponViewData, onToggleActionInput, onSubmitClicked, i)
            )
        }
    }
}
