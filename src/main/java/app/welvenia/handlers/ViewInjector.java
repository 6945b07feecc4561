/*
 * Component contract that injects the dependencies of a StoreReceiptFragment.
 */
package app.welvenia.handlers;

public interface ViewInjector {
    void inject(StoreReceiptFragment storeReceiptFragment);
}
