package app.injection;

import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity;

import base.ActivityBase;

public abstract class InjectableActivity extends ActivityBase {
    /**
     * Set before injecting, so a call made again during injection does not inject twice.
     */
    public boolean injected = false;

    /**
     * Only this constructor registers the listener; the int constructor does not, so injection
     * there waits for an explicit inject call.
     */
    public InjectableActivity() {
        addOnContextAvailableListener(new ContextListener(this));
    }

    public InjectableActivity(int i) {
        super(i);
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            Object component = getComponent();
            ((ActivityInjector) component).onActivityAvailable((BaseEvteTroWrapperActivity) this);
        }
    }
}
