package app.ui.hilt2;

/**
 * Implemented by the component get3 returns; CydeToBase casts to it to inject itself.
 */
public interface FragmentInjector {
    void injectFragment(WeekMenuFragment arg1);
}
