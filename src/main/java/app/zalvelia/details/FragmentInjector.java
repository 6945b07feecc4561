package app.zalvelia.details;

/**
 * Injects dependencies into a ZalveLiaFragment through its component.
 */
public interface FragmentInjector {
  void inject(ZalveLiaFragment fragment);
}
