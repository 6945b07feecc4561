package app.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import belbetor.BelbetorListPresenter;
import nl.ah.appie.component.web.presentation.webview.ui.WebActivity;

/**
 * Context listener whose mode picks the target: 0 injects a BaseWebActivity, any other value
 * injects a BelbetorListPresenter.
 */
public final class InjectionListener implements OnContextAvailableListener {
    public final int mode;
    public final FragmentActivity activity;

    public InjectionListener(final FragmentActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        switch (this.mode) {
            case 0: {
                // Injects the web activity only once
                final BaseWebActivity webActivity = (BaseWebActivity) this.activity;
                // The flag makes injection run at most once even if the context becomes available
                // again.
                if (!webActivity.injected) {
                    webActivity.injected = true;
                    ((WebViewInjector) webActivity.generatedComponent()).injectWebActivity((WebActivity) webActivity);
                }
                return;
            }
            // Any mode other than 0 assumes the activity is a BelbetorListPresenter; a different
            // type throws ClassCastException.
            default:
                ((BelbetorListPresenter) this.activity).inject();
                return;
        }
    }
}
