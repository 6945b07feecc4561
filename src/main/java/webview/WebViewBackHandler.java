/*
 * Back action for a screen that shows a web view. When the state's WebView exists, has history and
 * allowBack is true, it steps that WebView back one page. In every other case it runs onBack.
 */
package webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewBackHandler implements Function0<Unit> {

    public final WebContentState webViewState;
    public final boolean allowBack;
    public final Function0 onBack;

    public WebViewBackHandler(WebContentState webViewState, boolean allowBack, Function0 onBack) {
        this.webViewState = webViewState;
        this.allowBack = allowBack;
        this.onBack = onBack;
    }

    @Override
    public final Unit invoke() {

        WebView value = this.webViewState.getWebView();
        // allowBack false sends every press to onBack, even when the WebView has pages to go back
        // to.
        if (value != null && value.canGoBack() && this.allowBack) {
            // The WebView is fetched from the state again and null-checked before goBack, rather
            // than reusing the first reference.
            WebView value1 = this.webViewState.getWebView();
            if (value1 != null) {
                value1.goBack();
            }
        } else {
            this.onBack.invoke();
        }
        return Unit.INSTANCE;
    }
}
