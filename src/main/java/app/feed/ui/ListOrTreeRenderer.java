/*
 * Draws either an ItemList from a captured java.util.List or the products route for a
 * BonusCategoryViewModel. It chooses by kind and passes the captured mask with bit 0 set.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bonus.category.BonusCategoryViewModel;
import app.productgrid.ProductsScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListOrTreeRenderer implements Function2 {

    public final int $$changed;
    public final Object $viewModel;
    public final int $kind;

    public ListOrTreeRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$$changed = i;
        this.$viewModel = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Kind 0 treats $viewModel as a raw List; any other kind, such as 1 or 2, needs a
        // BonusCategoryViewModel.
        switch (i) {
            case 0:
                ItemList.ItemList((List) this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                ProductsScreenKt.ProductsRoute((BonusCategoryViewModel) this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
