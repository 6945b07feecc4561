/*
 * Exposes one inject method for a GiftCardFormFragment; CydeToBase casts its component to this
 * type.
 */
package app.giftcard.inject;

public interface ComponentInjector {
    void inject(GiftCardFormFragment fragment);
}
