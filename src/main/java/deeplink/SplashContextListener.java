/*
 * Context-available listener shared by two activity bases. When the owner's context becomes
 * available, kind decides whether the owner is injected as a SplashActivityBase or as a
 * VideoActivityBase.
 */
package deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.appcompat.app.AppCompatActivity;
import app.video.VideoActivityBase;

public final class SplashContextListener implements OnContextAvailableListener {

    public final int kind;
    public final AppCompatActivity owner;

    public SplashContextListener(AppCompatActivity activityBase, int i) {
        this.kind = i;
        this.owner = activityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                ((SplashActivityBase) this.owner).injectActivity();
                return;
            // Every kind other than 0 takes this branch, so the owner must then be a
            // VideoActivityBase or the cast throws ClassCastException.
            default:
                ((VideoActivityBase) this.owner).inject();
                return;
        }
    }
}
