/*
 * Implemented by the component; InjectableFragment passes itself here at most once.
 */
package app.injection;

public interface FragmentInjector {
    void injectFragment(FlutterEngineBaseFragment frag);
}
