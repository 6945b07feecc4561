/*
 * CydeTo casts its generated component to this type to inject the fragment.
 */
package app.premium.promo;

public interface FragmentInjector {
    void inject(PremiumPromoFragment fragment);
}
