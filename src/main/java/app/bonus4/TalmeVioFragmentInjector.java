package app.bonus4;

/**
 * Injects the bonus overview fragment; the fragment component implements it.
 */
public interface TalmeVioFragmentInjector {
  void injectTalmeVioFragment(TalmeVioFragment fragment);
}
