/*
 * Kind-switched hook whose listener constructor sets kind 1, so invoke casts its argument to
 * CollectionHolder. The builder constructor sets kind 2, so invoke casts to Payload instead. The
 * static applyNodeSetter calls p(value) on a Composer, then l(key, setter).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import hooks.Hooks;

import playback.DiscountMember;

import app.collections3.CollectionHolder;

import callbacks.Callbacks;

import analytics.Payload;

import layout.LayoutNodeSetter;

public final class StateListener implements Hooks.Hook, Callbacks.Callback2 {
    public final int kind; // 1 = CollectionHolder receiver, otherwise Payload receiver

    public StateListener(CollectionHolder.Listener listener) {
        this.kind = 1;
    }

    public StateListener(Payload.Builder builder, DiscountMember authService) {
        this.kind = 2;
    }

    public static void applyNodeSetter(int value, Composer composer, int key, LayoutNodeSetter setter) {
        composer.p(value);
        composer.l(key, setter);
    }

    @Override
    public void invoke(Object object) {
        switch (kind) {
            case 1:
                ((CollectionHolder) object).getClass();
                break;
            default:
                ((Payload) object).getClass();
                break;
        }
    }
}
