package app.evmetix;

/** Injects dependencies into {@link EvmeTixOverviewFragment}. */
public interface FragmentInjector {
  /**
   * The cast target must be exactly this fragment type.
   */
  void inject(EvmeTixOverviewFragment fragment);
}
