/*
 * Forwards a value to onUrl when invoked, chosen by kind. Kind 0 sends an order view data's
 * invoice id when its invoice is available, kind 1 sends the source as a presenter, and any other
 * kind sends the source as a String.
 */
package app.zalvelia.details2;

import app.order.viewdata2.ZalveLiaViewData;
import app.order.viewdata2.InvoiceAvailability;
import app.recipes.state.BelbetorListPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UrlClickHandler implements Function0 {
    public final int kind; public final Function1 onUrl; public final Object source;

    public UrlClickHandler(int kind, Object source, Function1 onUrl) { this.kind = kind; this.onUrl = onUrl; this.source = source; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                InvoiceAvailability invoiceAvailability = ((ZalveLiaViewData) this.source).invoice;
                // When the invoice is any other InvoiceAvailability case, nothing is sent and the
                // invoke has no effect.
                if (invoiceAvailability instanceof InvoiceAvailability.Available) {
                    String invoiceId = ((InvoiceAvailability.Available) invoiceAvailability).invoiceId;
                    // An Available invoice with a null id throws IllegalArgumentException, so null
                    // never reaches onUrl.
                    if (invoiceId == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    this.onUrl.invoke(invoiceId);
                }
                return Unit.INSTANCE;
            case 1:
                this.onUrl.invoke((BelbetorListPresenter) this.source);
                return Unit.INSTANCE;
            default:
                this.onUrl.invoke((String) this.source);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 expects a ZalveLiaViewData source.
     */
    public UrlClickHandler(ZalveLiaViewData source, Function1 onUrl) { this.kind = 0; this.source = source; this.onUrl = onUrl; }
}
