/*
 * Injection entry point: the base web activity casts its component to this type and calls inject
 * with itself, at most once per instance because of its injected flag.
 */
package customerservice.webview;

import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity;

public interface WebViewInjector {
    void inject(CustomerServiceWebActivity customerServiceWebActivity);
}
