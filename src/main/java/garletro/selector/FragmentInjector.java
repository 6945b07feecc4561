/*
 * Injection entry point that the generated component is cast to in CydeToBase.onAttach.
 */
package garletro.selector;

public interface FragmentInjector {
    void injectFragment(GarleTroBottomSheet garleTroBottomSheet);
}
