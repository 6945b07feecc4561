package discounts;

import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity;

/**
 * injection entry point of the self-scan discount overview, reached by casting
 * the generated component (ActivityComponent's injectDiscountOverviewActivity).
 */
public interface DiscountOverviewInjector {
    void injectDiscountOverviewActivity(DiscountOverviewActivity activity);
}
