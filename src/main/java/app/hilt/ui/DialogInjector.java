/*
 * Injector that HiltDialogFragment casts its generated component to, for injecting
 * TripConfirmDialog2.
 */
package app.hilt.ui;

public interface DialogInjector {
    void injectFragment(TripConfirmDialog2 dialog);
}
