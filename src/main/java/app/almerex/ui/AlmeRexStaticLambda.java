package app.almerex.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.product.details.ui.view.almerex.AlmeRexView;

/**
 * Reading the static field forces AlmeRexView's class to load before returning; the call has
 * no other effect.
 */
public final class AlmeRexStaticLambda implements Function0 {
    @Override
    public final Object invoke() {
        final int stable = AlmeRexView.$stable;
        return Unit.INSTANCE;
    }
}
