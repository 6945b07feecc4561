/*
 * Reacts to app bar scroll offsets. Each offset is compared with the one the controller last
 * stored, then saved, and the controller is asked to animate its visibility.
 */
package ui3;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BottomButtonController host;

    public AppBarOffsetListener(BottomButtonController hostVal) {
        this.host = hostVal;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout params, int verticalOffset) {
        BottomButtonController controller = this.host;
        // A shrinking offset means the app bar is collapsing.
        boolean collapsing = controller.getLastOffset() > verticalOffset;
        // Stored before animating, so the next callback compares against this offset.
        controller.setLastOffset(verticalOffset);
        controller.animateVisibility(collapsing, false);
    }
}
