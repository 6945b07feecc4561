package cydeto;

/**
 * Implemented by the component that injects a RegisterSeldeNexFragment's dependencies.
 */
public interface FragmentInjector {

    void injectFragment(RegisterSeldeNexFragment eagerFragment);
}
