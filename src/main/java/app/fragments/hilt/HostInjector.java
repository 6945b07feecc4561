package app.fragments.hilt;

/**
 * Injects ProductsNavigationFragment, called once from HiltBaseHost.
 */
public interface HostInjector {
    void injectHiltHost(ProductsNavigationFragment productsNavigationFragment);
}
