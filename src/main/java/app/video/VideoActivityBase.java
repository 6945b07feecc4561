/*
 * Base for the video activity: the constructor registers a context-available listener, and inject
 * casts the component and this activity, once only.
 */
package app.video;

import base.ActivityBase;

import deeplink.SplashContextListener;

import nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity;

public abstract class VideoActivityBase
        extends ActivityBase {

    public boolean injected = false;

    public VideoActivityBase() {
        addOnContextAvailableListener(new SplashContextListener(this, 1));
    }

    // Injects only on the first call.
    @Override
    public void inject() {
        if (injected) return;
        injected = true;
        // These casts throw ClassCastException if the component or the subclass has another type.
        VideoComponent component = (VideoComponent) getComponent();
        SelnoRixVideoActivity activity = (SelnoRixVideoActivity) this;
        component.getClass();
    }
}
