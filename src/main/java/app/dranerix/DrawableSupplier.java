/*
 * Loads one fixed drawable resource from the swipe callback's context on each call, throwing
 * Resources.NotFoundException instead of returning null when getDrawable gives nothing.
 */
package app.dranerix;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class DrawableSupplier implements Function0 {

    /**
     * Only its context is read, and only when invoke runs.
     */
    public final BelbetorSwipeCallback callback;

    public DrawableSupplier(BelbetorSwipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Drawable drawable = this.callback.context.getDrawable(2131231891);
        if (drawable != null) {
            return drawable;
        }
        throw new Resources.NotFoundException();
    }
}
