/*
 * Contract a component fulfils to inject a payment status service.
 */
package app.payment3;

import nl.ah.appie.belbetor.checkout.status.PaymentStatusService;

public interface ServiceInjector {
    void inject(PaymentStatusService service);
}
