/*
 * Implemented by the component to fill the dependencies of a ListTabScreenFactory.
 */
package app.tabs;

public interface FragmentInjector {
  void inject(ListTabScreenFactory fragment);
}
