package app.seldenex.benefits;

/**
 * Injects the dependencies of a {@link SeldeNexBenefitsFragment}.
 */
public interface ComponentInjector {
    /**
     * Called once per fragment instance from the base class, on its first attach only.
     */
    void inject(SeldeNexBenefitsFragment fragment);
}
