package app.welvenia.handlers;

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment;

/**
 * CydeToBase casts its component to this to inject the receipt detail fragment.
 */
public interface ReceiptDetailInjector {
    void inject(WelveNiaDetailFragment welveNiaDetailFragment);
}
