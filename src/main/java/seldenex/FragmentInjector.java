package seldenex;

/**
 * Component contract that injects dependencies into a SeldeNexDialog.
 */
public interface FragmentInjector {
    void injectFragment(SeldeNexDialog seldeNexDialog);
}
