/*
 * Captures one DefaultProductDetailsScreenDestination call so Compose can rerun it with a new
 * Composer. It stores the product details view model, an event source, a Function1 callback and a
 * flag word.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import productdetails.presentation.ProductDetailsViewModelV2;
import flow.EventSource;

public final class ViewModelLambda implements Function2 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ EventSource events;
    public final /* synthetic */ int flags;
    public final /* synthetic */ ProductDetailsViewModelV2 model;

    public /* synthetic */ ViewModelLambda(ProductDetailsViewModelV2 productDetailsViewModelV2, EventSource eventSource, Function1 function1, int i) {
        this.model = productDetailsViewModelV2;
        this.events = eventSource;
        this.callback = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The stored objects are passed on as they are, and only the flag word is changed, by
        // setting the forced-restart bit.
        DefaultProductDetailsScreenDestinationKt.DefaultProductDetailsScreenDestination(this.model, this.events, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
