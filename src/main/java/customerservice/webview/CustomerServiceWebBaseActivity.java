package customerservice.webview;

import base.ActivityBase;

import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity;

/**
 * Registers injection in the constructor so dependencies are set before the activity's context is
 * used.
 */
public abstract class CustomerServiceWebBaseActivity extends ActivityBase {
    public boolean injected = false;

    public CustomerServiceWebBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final void injectDependencies() {
        // Guards against injecting twice if the context listener fires more than once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebViewInjector) generatedComponent()).inject((CustomerServiceWebActivity) this);
    }
}
