/*
 * Turns a click into a no-argument Kotlin function that forwards the held item to the delegate's
 * click callback and returns Unit.
 */
package app.belbetor.adapter;

import app.compose.recycler.ComposeItemAccess;
import nl.ah.appie.belbetor.list.listitem.redesign.delegates.BelbetorAdapterDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BelbetorItemClickAction implements Function0 {
    public final BelbetorAdapterDelegate delegate;
    public final ComposeItemAccess item;

    public BelbetorItemClickAction(ComposeItemAccess item, BelbetorAdapterDelegate delegate) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        ((Function1) delegate.onItemClick).invoke(item.getItem());
        return Unit.INSTANCE;
    }
}
