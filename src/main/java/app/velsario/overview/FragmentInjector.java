/*
 * Injection entry point that CydeTo casts its generated component to.
 */
package app.velsario.overview;

public interface FragmentInjector {
    void injectFragment(VelsaRioCampaignOverviewFragment fragment);
}
