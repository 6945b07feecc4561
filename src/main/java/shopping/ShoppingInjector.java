package shopping;

/**
 * An activity that injects itself once its context is available (recipebuilder.ContextAvailableListener's
 * other kind casts its owner to this).
 */
public interface ShoppingInjector {
    void inject();
}
