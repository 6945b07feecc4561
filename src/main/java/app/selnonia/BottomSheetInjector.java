/*
 * Injects a SubscriptionInactiveFragment's fields. InjectableBottomSheetFragment calls it at most
 * once.
 */
package app.selnonia;

public interface BottomSheetInjector {

  void injectBottomSheet(SubscriptionInactiveFragment fragment);
}
