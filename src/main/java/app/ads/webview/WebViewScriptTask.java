/*
 * Runnable whose kind picks the work. Kind 0 runs a script string in a JsWebView, using
 * evaluateJavascript when a shared probe found it usable and otherwise loading the script as a
 * javascript: URL. Any other kind passes the payload's a field and the target's a() result to
 * fh0.b.
 */
package app.ads.webview;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.HU;
import com.google.android.gms.internal.ads.eh0;
import com.google.android.gms.internal.ads.fh0;

public final class WebViewScriptTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public WebViewScriptTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebView jsWebView = (JsWebView) this.target;
                String str = (String) this.payload;
                boolean supported;
                // probe once whether evaluateJavascript is usable, then cache the result
                synchronized (ComposableActions.class) {
                    // The result is a static shared by every task, and the class lock makes sure
                    // only one thread runs the probe.
                    if (ComposableActions.evaluateJavascriptSupported == null) {
                        try {
                            jsWebView.evaluateJavascript("(function(){})()", null);
                            ComposableActions.evaluateJavascriptSupported = Boolean.TRUE;
                        } catch (IllegalStateException unused) {
                            // An IllegalStateException from the empty script marks
                            // evaluateJavascript as unusable for all later scripts.
                            ComposableActions.evaluateJavascriptSupported = Boolean.FALSE;
                        }
                    }
                    supported = ComposableActions.evaluateJavascriptSupported;
                }
                if (supported) {
                    jsWebView.evaluateJavascript(str, null);
                } else {
                    jsWebView.loadUrl("javascript:".concat(str));
                }
                break;
            default:
                fh0.b(((eh0) this.payload).a, ((HU) this.target).a());
                break;
        }
    }
}
