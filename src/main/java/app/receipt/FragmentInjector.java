/*
 * Contract that the fragment base casts its generated component to, in order to inject a
 * PaperReceiptScreen.
 */
package app.receipt;

public interface FragmentInjector {
    void inject(PaperReceiptScreen paperReceiptScreen);
}
