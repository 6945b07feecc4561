/*
 * Single-method injector that supplies dependencies to a PromoListener.
 */
package checkout.completeorder;

public interface PromoInjector {
    void injectPromo(PromoListener promoListener);
}
