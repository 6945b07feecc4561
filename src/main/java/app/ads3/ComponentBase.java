package app.ads3;

import app.core.Component;

/**
 * Each getter checks the component before returning it, so a caller never receives one that failed
 * that check.
 */
public class ComponentBase extends Component {

    public ComponentBase(ServiceHub serviceHub) {
        super(serviceHub);
    }

    public final SessionManager getSession() {
        SessionManager session = ((ServiceHub) this.hub).session;
        ServiceHub.checkComponent(session);
        return session;
    }

    public final ProductImage getHelper() {
        ProductImage helper = ((ServiceHub) this.hub).helper;
        ServiceHub.checkComponent(helper);
        return helper;
    }

    @Override
    public final void release() {
        WorkerScheduler scheduler = ((ServiceHub) this.hub).scheduler;
        ServiceHub.checkScheduler(scheduler);
        scheduler.checkOnWorker();
    }

    public final DataStore getStore() {
        DataStore store = ((ServiceHub) this.hub).store;
        ServiceHub.checkComponent(store);
        return store;
    }
}
