/*
 * Draws the coupon code entry row that is shown inside an AnimatedVisibility: a full-width Row,
 * centred vertically, holding a weighted text field, a spacer and a submit button. The text lives
 * in the MutableState passed in. That state supplies the field value and is captured by the
 * remembered value-change, click and long-click handlers. Each handler is rebuilt only when an
 * object it captures changes identity. The button is disabled whenever the text is blank, so input
 * of only spaces such as "   " disables it too; otherwise it shows viewData.submitButtonState.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import app.checkout.overview2.CouponDefaults
import app.checkout.overview2.CouponViewData

class CouponInputContent(
    private val textState: MutableState<String>,
    private val onTextChanged: (String) -> Unit,
    private val viewData: CouponViewData
) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val verticalAlignment = Alignment.CenterVertically

        // Row layout node holding the input field and the submit button
        composer.startReplaceableGroup(693286680)
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.currentCompositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(rowModifier)
        // The Row emits a ComposeUiNode, so the composer's applier must accept UI nodes; any other
        // applier ends in invalidApplier before a node is created.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built from ComposeUiNode.Constructor; on
        // recomposition the node already in this slot is reused instead.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written when the node is inserted, and afterwards only when it
        // differs from the remembered value, so an unchanged hash causes no node update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            RowLayoutHelpers.setKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        RowLayoutHelpers.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)

        val spacingLocal = ThemeLocals.spacing
        val fieldStart = composer.consume(spacingLocal).smallPadding
        val fieldEnd = composer.consume(spacingLocal).smallPadding
        val paddedField = modifier.padding(
            fieldStart,
            composer.consume(spacingLocal).fieldTopPadding,
            fieldEnd,
            composer.consume(spacingLocal).fieldBottomPadding
        )
        if (!(1.0f > 0.0)) {
            val message = StringOutlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // Weight 1 with fill set makes the field take all the width the Row has left after the
        // unweighted spacer and button are measured.
        val weightedField = paddedField.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
        val inputTag = TrackingTag(ElementType.Input)
        inputTag.screen = "orderOverview"
        inputTag.id = "hiddenSubmitViewInput"
        val fieldModifier = weightedField.trackElement(inputTag, false)

        val state = textState
        val value = state.value
        val hint = stringResource(R.string.checkout_btm_coupon_action_name, composer)
        composer.startReplaceableGroup(1653203453)
        // The value-change handler is cached in the slot table and rebuilt only on first
        // composition, when the slot still holds Composer.Empty, or when a different MutableState
        // instance arrives.
        val stateChanged = composer.changed(state)
        var onValueChange = composer.rememberedValue()
        val empty = Composer.Empty
        if (stateChanged || onValueChange === empty) {
            onValueChange = CouponTextChange(state, 0)
            composer.updateRememberedValue(onValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onValueChangeFn = onValueChange as (String) -> Unit
        composer.endReplaceableGroup()
        TextField(
            fieldModifier, value, hint, 0, false, false, false, null, 0.0f, null, null, null, 0, null, false, 0L,
            onValueChangeFn, null, composer, 0, 0, 196600
        )
        // The gap between field and button equals the field's own start and end padding,
        // smallPadding.
        Spacer(composer, modifier.width(composer.consume(spacingLocal).smallPadding))

        val paddedButton = modifier.padding(
            top = composer.consume(spacingLocal).fieldBottomPadding,
            bottom = composer.consume(spacingLocal).smallPadding
        )
        val buttonTag = TrackingTag(ElementType.Button)
        buttonTag.screen = "orderOverview"
        buttonTag.id = "wisselIn"
        val buttonModifier = paddedButton.trackElement(buttonTag, false)

        composer.startReplaceableGroup(1653222025)
        val onSubmit = onTextChanged
        // The click handler captures both onTextChanged and the text state, so a new instance of
        // either forces a new CouponSubmitClick.
        val clickChanged = composer.changed(onSubmit) or composer.changed(state)
        var onClick = composer.rememberedValue()
        if (clickChanged || onClick === empty) {
            onClick = CouponSubmitClick(0, onSubmit, state)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickFn = onClick as () -> Unit
        // The long-click handler gets its own change check, made through
        // GroupOutlines.nextGroupChanged with onSubmit and combined with the state check, then is
        // cached the same way as the click handler.
        val longClickChanged = GroupOutlines.nextGroupChanged(1653224425, composer, onSubmit) or composer.changed(state)
        var onLongClick = composer.rememberedValue()
        if (longClickChanged || onLongClick === empty) {
            onLongClick = CouponSubmitLongClick(0, onSubmit, state)
            composer.updateRememberedValue(onLongClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onLongClickFn = onLongClick as () -> Unit
        composer.endReplaceableGroup()
        // Submitting is disabled while no code has been typed
        RetryButton(
            buttonModifier,
            onClickFn,
            onLongClickFn,
            null,
            if (state.value.isBlank()) ButtonState.Disabled(CouponDefaults.submitText) else viewData.submitButtonState,
            false,
            0,
            composer,
            0,
            104
        )
        RowLayoutHelpers.endNode(composer)
    }
}
