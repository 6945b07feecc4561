package app.ui.compose;

/**
 * Injection entry point for ComposeFragment. CydeTo casts its generated component to this
 * type.
 */
public interface FragmentInjectorManager {
    void injectFragment(ComposeFragment composeFragment);
}
