/*
 * Entry point that InjectionListener casts BaseWebActivity's generated component to before
 * injecting.
 */
package app.feedback;

import nl.ah.appie.component.web.presentation.webview.ui.WebActivity;

public interface WebViewInjector {
    void injectWebActivity(WebActivity webActivity);
}
