package app.merge;

import app.locale2.ActivityBase;

import app.ui.content.ActivityContextListener;

import nl.ah.appie.merge.order.MergeOrderActivity;

/**
 * Base activity that injects at most once, when its context becomes available.
 */
public abstract class BaseActivity extends ActivityBase {
    public boolean injected;

    public BaseActivity() {
        this.injected = false;
        // The listener runs once a context exists, so injection waits for it.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    @Override
    public final void inject() {
        // Guards against repeated injection if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            MergeOrderActivity activity = (MergeOrderActivity) this;
            component.getClass();
        }
    }
}
