package shopping;

/**
 * The other activity that recipebuilder.ContextAvailableListener serves: it injects itself once
 * its context is available.
 */
public interface ShoppingInjector {
    void inject();
}
