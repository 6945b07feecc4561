package app.hilt4;

/**
 * Injects a Fragment
 */
 public interface FragmentInjector {
  /**
   * Injects fragment.
   *
   * @param fragment the fragment to inject
   */
  void injectFragment(OptionsDialogFragment fragment);
}
