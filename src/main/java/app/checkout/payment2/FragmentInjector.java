/*
 * Declares the call CydeTo.onAttach uses to inject a PaymentMethodFragment.
 */
package app.checkout.payment2;

public interface FragmentInjector {
  void inject(PaymentMethodFragment uiComponent);
}
