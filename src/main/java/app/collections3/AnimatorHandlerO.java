/*
 * Acts as a listener-set event and as an animation updater. As an event, invoke casts the target
 * to Alternative when kind is 0 and to Payload for any other kind. As an updater, it copies the
 * animator's current value into the view's horizontal translation. The constructor chosen sets
 * kind to 0, 1 or 2.
 */
package app.collections3;

import android.animation.ValueAnimator;
import android.view.View;

import analytics.Payload;
import animations.ViewAnimations;

public final class AnimatorHandlerO implements androidx.media3.common.util.ListenerSet.Event, ViewAnimations.Updater {
    // Selects which listener type invoke() expects.
    public final int kind;

    public AnimatorHandlerO(Alternative.Holder adapter) {
        this.kind = 0;
    }

    public AnimatorHandlerO(Payload.Builder builder, androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
        this.kind = 1;
    }

    public AnimatorHandlerO() {
        this.kind = 2;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
        case 0:
            ((Alternative) target).getClass();
            break;
        default:
            ((Payload) target).getClass();
            break;
        }
    }

    @Override
    public void applyAnimation(ValueAnimator animator, View view) {
        float x;
        // The animator must produce Float values; any other type fails this cast with a
        // ClassCastException.
        x = ((Float) animator.getAnimatedValue()).floatValue();
        view.setTranslationX(x);
    }
}
