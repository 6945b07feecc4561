package app.product.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Function;

import app.bubble.ui.ItemCardKt;
import app.productsearch4.ProductSearchScreenState;
import app.recipe.viewdata.TagItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry point for two composables. Type 0 selects SearchTermList and any other value
 * selects ItemHeader.
 */
public final class PairInvoker implements Function2 {
    public final int type;
    public final Object producer;
    public final Function consumer;
    public final int flags;

    public PairInvoker(Object producer, Function consumer, int sizeFlag, int type) {
        this.type = type;
        this.producer = producer;
        this.consumer = consumer;
        this.flags = sizeFlag;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        if (this.type == 0) {
            Composer composer = (Composer) p1;
            ((Integer) p2).intValue();
            // The flags get bit 0 set and pass through RecomposeScopeImplKt.updateChangedFlags in both branches.
            int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
            // The consumer field is declared as a Function, but each branch casts it to a
            // different function type, so the object stored must implement the one its type needs.
            Function2 callback = (Function2) consumer;
            ProductSearchScreenKt.SearchTermList(
                (ProductSearchScreenState) producer,
                callback,
                composer,
                v0
            );
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) p1;
            ((Integer) p2).intValue();
            int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
            ItemCardKt.ItemHeader((TagItemViewData) producer, (Function0) consumer, composer, v0);
            return Unit.INSTANCE;
        }
    }
}
