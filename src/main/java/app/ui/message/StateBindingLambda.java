/*
 * Captures one ProductDetailsTopBar call, with its top-bar view data, a Function1 callback and a
 * flag word. invoke replays it with the Composer it receives and ignores its second argument.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.topbar.ProductDetailsTopBarViewData;

public final class StateBindingLambda implements Function2 {
    public final /* synthetic */ ProductDetailsTopBarViewData config;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int flags;

    public /* synthetic */ StateBindingLambda(ProductDetailsTopBarViewData productDetailsTopBarViewData, Function1 function1, int i) {
        this.config = productDetailsTopBarViewData;
        this.callback = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes third, before the adjusted flags. The flags get the forced-restart
        // bit so the top bar is redrawn.
        BaseFragment.ProductDetailsTopBar(this.config, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
