/*
 * Injection entry point that AtpCydeTo casts its component to in onAttach.
 */
package torteto;

import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment;

public interface TorteToInjector {
    void inject(CheckoutAtpFragment screen);
}
