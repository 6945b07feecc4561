/*
 * Captures a view's layout params, context, parent and child index, then removes webView.w() from
 * that parent.
 */
package ads.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.zo_2;

public final class WebViewPlaceholder {
    public final ViewGroup.LayoutParams layoutParams;
    public final ViewGroup parentView;
    public final int index;
    public final Context context;

    public WebViewPlaceholder(zo_2 webView) throws ArticleContent {
        this.layoutParams = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.context = webView.Z();

        // Layout params and context are read first. A null or non-ViewGroup parent throws before
        // anything is removed.
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new ArticleContent("Could not get the parent of the WebView for an overlay.");
        }

        this.parentView = (ViewGroup) parent;
        this.index = parentView.indexOfChild(webView.w());
        parentView.removeView(webView.w());
        webView.B0(true);
    }
}
