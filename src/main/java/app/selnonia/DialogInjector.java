package app.selnonia;

/**
 * Sets SelnoNiaFragment's injected fields. InjectableDialogFragment calls it at most once.
 */
public interface DialogInjector {

  void injectDialog(SelnoNiaFragment fragment);
}
