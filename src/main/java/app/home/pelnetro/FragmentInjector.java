/*
 * Injection entry point that the fragment component is cast to for PelneTroFragment.
 */
package app.home.pelnetro;

public interface FragmentInjector {
    void inject(PelneTroFragment fragment);
}
