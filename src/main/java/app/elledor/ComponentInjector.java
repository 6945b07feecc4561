/*
 * Component entry point that BaseHiltDialogFragment casts to when injecting a ProductListFragment.
 */
package app.elledor;

public interface ComponentInjector {
    void injectFragment(ProductListFragment productListFragment);
}
