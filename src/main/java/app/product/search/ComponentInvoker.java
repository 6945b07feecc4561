/*
 * Holds the product search screen state, the onAiClick callback, the view model and flags, and
 * calls ProductSearchScreenKt.ProductSearchContent again when invoked with a Composer. The
 * adjusted flags are passed first, then the composer, view model, screen state and onAiClick, and
 * Unit is returned.
 */
package app.product.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.productsearch3.ProductSearchViewModel;
import app.productsearch4.ProductSearchScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentInvoker implements Function2 {
    public final ProductSearchScreenState screenState;
    public final Function0 onAiClick;
    public final ProductSearchViewModel viewModel;
    /**
     * Never changes after construction; with flags 2 every call passes updateChangedFlags(3).
     */
    public final int flags;

    public ComponentInvoker(
        ProductSearchScreenState screenState,
        Function0 onAiClick,
        ProductSearchViewModel viewModel,
        int flags
    ) {
        this.screenState = screenState;
        this.onAiClick = onAiClick;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the flags before RecomposeScopeImplKt.updateChangedFlags.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        Function0 onAiClick = this.onAiClick;
        ProductSearchScreenState screenState = this.screenState;
        // The argument order differs from the field order, so any change to ProductSearchContent's
        // parameters must be mirrored here.
        ProductSearchScreenKt.ProductSearchContent(v0, composer, this.viewModel, screenState, onAiClick);
        return Unit.INSTANCE;
    }
}
