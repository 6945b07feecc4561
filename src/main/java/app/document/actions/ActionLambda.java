/*
 * Callback that, when invoked, passes the captured view model and id to
 * ResponsiveSizes.setSpanCount and returns Unit, carrying no result of its own.
 */
package app.document.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.product.ResponsiveSizes;

import alvovan.AlvoVanViewModel;

public final class ActionLambda implements Function0 {

    public final AlvoVanViewModel state;
    public final int id;

    public ActionLambda(AlvoVanViewModel state, int id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        ResponsiveSizes.setSpanCount(state, id);
        return Unit.INSTANCE;
    }
}
