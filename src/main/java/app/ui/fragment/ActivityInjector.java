/*
 * Injection hook that InjectableActivity calls once, passing itself as a SynoVexStatusFragment.
 */
package app.ui.fragment;

public interface ActivityInjector {
    public abstract void injectActivity(SynoVexStatusFragment synoVexStatusFragment);

}
