/*
 * Activity base that defers injection until its context is available, through a listener
 * registered in the constructor, and closes itself when asked.
 */
package app.feed.content;

import base.InjectableActivity;
import nl.ah.appie.zalbebex.ui.ZalbeBexVideoActivity;

public abstract class ZalbeBexVideoBaseActivity extends InjectableActivity
{
    public boolean injected = false;
    
    public ZalbeBexVideoBaseActivity() {
        // Registered during construction, so injection runs as soon as the activity has a context.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void injectActivity() {
        // Stops a second context-available callback from repeating the work.
        if (this.injected) {
            return;
        }
        this.injected = true;
        final ZalbeBexVideoComponent component = (ZalbeBexVideoComponent) this.generatedComponent();
        final ZalbeBexVideoActivity activity = (ZalbeBexVideoActivity) this;
        // The component declares no injection method; only the types are checked.
        component.getClass();
    }
    
    @Override
    public void closeScreen() {
        // closeScreen ends the activity through finish().
        this.finish();
    }
}
