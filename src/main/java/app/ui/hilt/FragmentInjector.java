package app.ui.hilt;

/**
 * Injects an {@link OnboardingEnablePersonalOffersFragment}.
 */
public interface FragmentInjector {
    /**
     * Performs member injection on the given fragment.
     */
    void injectFragment(OnboardingEnablePersonalOffersFragment fragment);
}
