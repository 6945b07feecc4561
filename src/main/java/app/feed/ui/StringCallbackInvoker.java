/*
 * Zero-argument click handler that reads the page tag from its captured
 * FirClimateViewDataExpandable and passes it to the captured one-argument callback.
 */
package app.feed.ui;

import app.fir.viewdata.FirClimateViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {

    public final Function1 $onTap;
    public final FirClimateViewDataExpandable $weather;

    public StringCallbackInvoker(Function1 function1, FirClimateViewDataExpandable climateViewDataExpandable) {
        this.$onTap = function1;
        this.$weather = climateViewDataExpandable;
    }

    @Override
    public final Object invoke() {
        // The tag is fetched on each invoke rather than stored when the handler is built.
        String tag = this.$weather.getPageTag();
        this.$onTap.invoke(tag);
        return Unit.INSTANCE;
    }
}
