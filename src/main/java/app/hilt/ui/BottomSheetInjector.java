/*
 * Injector used by HiltBottomSheet.inject to inject an IntentLaunchFragment instance.
 */
package app.hilt.ui;

public interface BottomSheetInjector {
    void injectBottomSheet(IntentLaunchFragment fragment);
}
