package app.brivalio;

/**
 * Injects dependencies into the brivalio fragment.
 */
public interface FragmentInjector {
	void inject(BrivaLioFragment fragment);
}
