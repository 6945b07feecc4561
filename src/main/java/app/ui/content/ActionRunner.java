/*
 * Wraps a deferred call as a Kotlin Function0: invoke passes the view model and span count
 * captured at construction to ResponsiveSizes.setSpanCount and returns Unit, so the same pair is
 * applied each time it runs.
 */
package app.ui.content;

import app.product.ResponsiveSizes;
import app.belbetor.params.ChooseAlternativeProductViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final ChooseAlternativeProductViewModel viewModel;
    public final int spanCount;

    public ActionRunner(ChooseAlternativeProductViewModel viewModel, int spanCount) {
        this.viewModel = viewModel;
        this.spanCount = spanCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ResponsiveSizes.setSpanCount(this.viewModel, this.spanCount);
        return Unit.INSTANCE;
    }
}
