package app.hilt6;

/**
 * Entry point that the fragment's component is cast to on attach.
 */
public interface FragmentInjector {
}
