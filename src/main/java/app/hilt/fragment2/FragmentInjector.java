/*
 * Single-method injection contract that BaseCydeTo casts its generated component to.
 */
package app.hilt.fragment2;

public interface FragmentInjector {
  void inject(InjectableFragment fragment);
}
