/*
 * Injection entry point that the component is cast to for ProductDetailsFragment.
 */
package app.screens;

public interface ChildInjector {
    void injectChild(ProductDetailsFragment fragment);
}
