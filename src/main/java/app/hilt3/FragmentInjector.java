package app.hilt3;

/**
 * Injection entry point, reached through P() in CydeTo.
 */
public interface FragmentInjector {
    void inject(WalletLandingFragment walletLandingFragment);
}
