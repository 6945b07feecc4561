/*
 * Component entry point that BaseCydeTo casts to when injecting a ProductSearchFragment.
 */
package app.elledor;

public interface FragmentInjector {
    void inject(ProductSearchFragment productSearchFragment);
}
