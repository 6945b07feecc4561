package app.selnonia;

/**
 * Sets SynoVexSalesFragment's injected fields. InjectableFragment calls it at most once.
 */
public interface FragmentInjector {

  void injectFragment(SynoVexSalesFragment fragment);
}
