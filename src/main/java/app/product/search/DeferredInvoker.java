/*
 * Defers a two-argument callback: when invoked with no arguments it boxes the stored id and calls
 * the callback with that id and the stored TabViewData page, returning Unit.
 */
package app.product.search;

import app.tabs3.TabViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredInvoker implements Function0 {
    public final Function2 callback;
    public final int id;
    public final TabViewData page;

    public DeferredInvoker(Function2 callback, int id, TabViewData page) {
        this.callback = callback;
        this.id = id;
        this.page = page;
    }

    @Override
    public Object invoke() {
        Integer idObj = this.id;
        this.callback.invoke(idObj, this.page);
        return Unit.INSTANCE;
    }
}
