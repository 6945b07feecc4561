/*
 * Forwards the context-available callback to VideoActivityBase.injectDependencies. The base class
 * creates and registers this listener in its constructor, so injection starts when the activity
 * gets its context.
 */
package app.recipe.detail;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class VideoActivityInjectListener implements OnContextAvailableListener {
    public final VideoActivityBase activity;

    public VideoActivityInjectListener(VideoActivityBase videoActivityBase) {
        this.activity = videoActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectDependencies();
    }
}
