package app.counter

import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import app.stampbooklets.StampBookletsViewData
import app.productimage.view.QuantityScreen

/**
 * Composable body of the stamp booklets sheet: reads the current view data and wires the four
 * callbacks to the quantity screen.
 */
internal class CounterScreenContent(
    private val state: State<StampBookletsViewData>,
    private val sheet: StampBookletsFragment
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and skipping is allowed: keep the previous content.
        if (changed and 3 == 2 && composer.i()) {
            composer.H()
        } else {
            // Reading the state value ties this content to it, so a new value brings a new pass
            // through this body.
            val viewState = state.value

            // Each callback is remembered and only recreated when its receiver changes.
            composer.x(-1113352480)
            // A changed sheet instance forces a new dismiss reference, so dismiss never reaches a
            // stale fragment.
            val sheetChanged = composer.A(sheet)
            var onDismiss = composer.y()
            // An empty remembered slot on the first pass also creates the reference.
            if (sheetChanged || onDismiss === Composer.a_2.a) {
                onDismiss = DismissReference(0, 0, StampBookletsFragment::class.java, sheet, "dismiss", "dismiss()V")
                composer.p(onDismiss)
            }
            composer.L()

            // The view model is read once per callback; each group keys on its own read so it
            // rebuilds only when that instance changes.
            val plusViewModel = sheet.viewModel.value
            // Group keys must stay distinct and unchanged between passes or the remembered
            // callbacks are lost.
            composer.x(-1113350833)
            val plusViewModelChanged = composer.A(plusViewModel)
            var onPlusClicked = composer.y()
            if (plusViewModelChanged || onPlusClicked === Composer.a_2.a) {
                onPlusClicked = OnPlusClickedReference(
                    0, 0, StampBookletsViewModel::class.java, plusViewModel, "onPlusClicked", "onPlusClicked()V"
                )
                composer.p(onPlusClicked)
            }
            composer.L()

            val minusViewModel = sheet.viewModel.value
            composer.x(-1113348688)
            val minusViewModelChanged = composer.A(minusViewModel)
            var onMinusClicked = composer.y()
            if (minusViewModelChanged || onMinusClicked === Composer.a_2.a) {
                onMinusClicked = OnMinusClickedReference(
                    0, 0, StampBookletsViewModel::class.java, minusViewModel, "onMinusClicked", "onMinusClicked()V"
                )
                composer.p(onMinusClicked)
            }
            composer.L()

            val submitViewModel = sheet.viewModel.value
            composer.x(-1113346447)
            val submitViewModelChanged = composer.A(submitViewModel)
            var onSubmitClicked = composer.y()
            if (submitViewModelChanged || onSubmitClicked === Composer.a_2.a) {
                onSubmitClicked = OnSubmitClickedReference(
                    0, 0, StampBookletsViewModel::class.java, submitViewModel, "onSubmitClicked", "onSubmitClicked()V"
                )
                composer.p(onSubmitClicked)
            }
            composer.L()

            // The remembered slots are untyped, hence the casts; each was stored as a () -> Unit
            // above.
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
