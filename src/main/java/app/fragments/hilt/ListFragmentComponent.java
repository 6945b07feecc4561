/*
 * Injection entry point that the Hilt component implements for TaxonomyOverviewFragment instances.
 */
package app.fragments.hilt;

public interface ListFragmentComponent {
    void injectListFragment(TaxonomyOverviewFragment listFragment);
}
