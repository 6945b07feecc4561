/*
 * Supplies the checkout screen's adapter delegate list: a new RegularTextAdapterDelegate, then the
 * product-card delegate held by the fragment.
 */
package torteto;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.framework.ui.view.recyclerview.adapter.RegularTextAdapterDelegate;
import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment;
import app.ui.listitems.AdapterDelegate;
import app.ui.listitems.AdapterDelegateList;

public final class AdapterDelegatesFactory implements Function0 {
    public final CheckoutAtpFragment screen;

    public AdapterDelegatesFactory(CheckoutAtpFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new list and a new text delegate, but the product-card delegate is
        // read from the fragment's lazy holder through getValue at that moment.
        return new AdapterDelegateList(new AdapterDelegate[]{
                new RegularTextAdapterDelegate(),
                (AtpProductCardAdapterDelegate) this.screen.getListenerLazy().getValue()
        });
    }
}
