/*
 * Component entry point that SearchActivityBase.inject casts to when injecting a SearchActivity.
 */
package app.elledor;

import nl.ah.appie.product.search.SearchActivity;

public interface SearchActivityInjector {
    void inject(SearchActivity searchActivity);
}
