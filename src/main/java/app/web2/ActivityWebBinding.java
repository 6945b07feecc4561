/*
 * Typed holder for the views of a web screen layout: a coordinator layout, a frame layout, a
 * progress indicator, a WebView and a toolbar. All five are passed in ready-made and kept in final
 * fields.
 */
package app.web2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ActivityWebBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final WebView webView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The NonNull annotations only document the contract; nothing here checks the arguments at
     * runtime.
     */
    public ActivityWebBinding(@NonNull CoordinatorLayout coordinatorLayout,
                        @NonNull FrameLayout frameLayout,
                        @NonNull ProgressIndicatorView progressIndicator,
                        @NonNull WebView webView,
                        @NonNull Toolbar toolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.progressIndicator = progressIndicator;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    /**
     * The coordinatorLayout is the view this binding reports as its root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return coordinatorLayout;
    }
}
