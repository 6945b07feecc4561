/*
 * Restart lambda for the products list: when Compose invokes it with a composer and a flags
 * Integer, it calls AlternativeProductsComposables.ProductsList again with the captured success
 * state and carousel delegate.
 */
package app.ui.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cart.ui.ProductCarouselDelegate;
import app.belbetor.params.ProductsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableStateLambda implements Function2 {
    public final int changed;
    public final ProductCarouselDelegate delegate;
    public final ProductsState.Success state;

    public ComposableStateLambda(ProductsState.Success state, ProductCarouselDelegate delegate, int changed) {
        this.state = state;
        this.delegate = delegate;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The captured changed mask gets its lowest bit set before updateChangedFlags, so 4
        // becomes 5; the flags argument is only unboxed, so a null throws.
        AlternativeProductsComposables.ProductsList(this.state, this.delegate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
