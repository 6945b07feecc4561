/*
 * Injection entry point that the generated component is cast to; it receives the fragment to fill
 * in.
 */
package alvovan;

public interface FragmentInjector {

    void inject(AlvoVanFragment fragment);
}
