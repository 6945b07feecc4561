/*
 * Draws the stamp booklets quantity screen and works as a composable lambda. Each call reads the
 * current view data from state. For each callback it either reuses the remembered one or builds a
 * new one: dismiss is bound to the sheet, and plus, minus and submit are bound to the sheet's view
 * model. It then hands the data and the four callbacks to QuantityScreen.showQuantityScreen. Each
 * callback sits in its own replace group with a fixed key. That way the composer finds the same
 * remembered slot on every recomposition.
 */
package app.counter

import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import app.stampbooklets.StampBookletsViewData
import app.productimage.view.QuantityScreen

internal class CounterScreenContent(
    private val state: State<StampBookletsViewData>,
    private val sheet: StampBookletsFragment
) : (Composer, Int) -> Unit {

    /** The content over one value of the view data, read where the sheet collects its state. */
    constructor(state: StampBookletsViewData, sheet: StampBookletsFragment) : this(mutableStateOf(state), sheet)

    /**
     * The casts hold because each slot only ever stores one of the reference classes, and all of
     * them implement () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and skipping is allowed: keep the previous content.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading state.value during composition subscribes this content to later changes of a
            // snapshot state.
            val viewState = state.value

            // Each callback is remembered and only recreated when its receiver changes.
            composer.startReplaceGroup(-1113352480)
            // changed compares sheet with the value stored on the previous pass and records the
            // new one. Slots are positional, so these calls must run in the same order every pass.
            val sheetChanged = composer.changed(sheet)
            var onDismiss = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition always builds
            // the reference.
            if (sheetChanged || onDismiss === Composer.Empty) {
                onDismiss = DismissReference(0, 0, StampBookletsFragment::class.java, sheet, "dismiss", "dismiss()V")
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()

            val plusViewModel = sheet.viewModel
            // Each group key differs, so each callback keeps its own remembered slot even though
            // all three share the same view model receiver.
            composer.startReplaceGroup(-1113350833)
            val plusViewModelChanged = composer.changed(plusViewModel)
            var onPlusClicked = composer.rememberedValue()
            if (plusViewModelChanged || onPlusClicked === Composer.Empty) {
                onPlusClicked = OnPlusClickedReference(
                    0, 0, StampBookletsViewModel::class.java, plusViewModel, "onPlusClicked", "onPlusClicked()V"
                )
                composer.updateRememberedValue(onPlusClicked)
            }
            composer.endReplaceGroup()

            val minusViewModel = sheet.viewModel
            composer.startReplaceGroup(-1113348688)
            val minusViewModelChanged = composer.changed(minusViewModel)
            var onMinusClicked = composer.rememberedValue()
            if (minusViewModelChanged || onMinusClicked === Composer.Empty) {
                onMinusClicked = OnMinusClickedReference(
                    0, 0, StampBookletsViewModel::class.java, minusViewModel, "onMinusClicked", "onMinusClicked()V"
                )
                composer.updateRememberedValue(onMinusClicked)
            }
            composer.endReplaceGroup()

            val submitViewModel = sheet.viewModel
            composer.startReplaceGroup(-1113346447)
            val submitViewModelChanged = composer.changed(submitViewModel)
            var onSubmitClicked = composer.rememberedValue()
            if (submitViewModelChanged || onSubmitClicked === Composer.Empty) {
                onSubmitClicked = OnSubmitClickedReference(
                    0, 0, StampBookletsViewModel::class.java, submitViewModel, "onSubmitClicked", "onSubmitClicked()V"
                )
                composer.updateRememberedValue(onSubmitClicked)
            }
            composer.endReplaceGroup()

            QuantityScreen.showQuantityScreen(
                null,
                viewState,
                onDismiss as () -> Unit,
                onPlusClicked as () -> Unit,
                onMinusClicked as () -> Unit,
                onSubmitClicked as () -> Unit,
                composer,
                0
            )
        }
    }
}
