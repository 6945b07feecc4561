/*
 * Deferred action with no arguments: each invoke calls ResponsiveSizes.setSpanCount with the view
 * model and index captured at construction, then returns Unit to meet the Kotlin Function0
 * contract.
 */
package app.productgrid;

import app.bonus.category.BonusCategoryViewModel;
import app.product.ResponsiveSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public ActionLambda(BonusCategoryViewModel viewModel, int index) {
        this.target = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ResponsiveSizes.setSpanCount(this.target, this.index);

        return Unit.INSTANCE;
    }

    public final BonusCategoryViewModel target;
    public final int index;
}
