/*
 * Injects dependencies into a ReasonDialogFragment; BaseCydeTo calls it from onAttach.
 */
package app.login.base;

public interface FragmentInjector {
  void injectFragment(ReasonDialogFragment fragment);
}
