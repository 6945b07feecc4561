/*
 * WebView that runs JavaScript function calls on its handler's thread: evaluateScript builds the
 * call text through E4.b_2.b and posts a kind-0 WebViewScriptTask that runs it.
 */
package app.ads.webview;

import android.os.Handler;
import android.webkit.WebView;

public final class JsWebView extends WebView {
    public static final int defaultValue = 0;
    public boolean loaded = false;
    public final Handler handler;
    public final WebViewConfig bridge;

    public JsWebView(ConsentSettings context, Handler handler, WebViewConfig bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
    }

    public final void evaluateScript(String functionName, String argument) {
        String script = E4.b_2.b(functionName, "(", argument, ");");
        WebViewScriptTask task = new WebViewScriptTask(0, this, script);
        handler.post(task);
    }
}
