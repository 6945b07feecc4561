/*
 * Combines an invoke hook that casts its argument by kind with two static helpers that issue fixed
 * sequences of calls on a Composer. Kind 1 requires a CollectionHolder and any other kind a
 * Payload; the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import hooks.Hooks;

import app.collections3.CollectionHolder;

import analytics.Payload;

import callbacks.Callbacks;

public final class FlagWriter implements Hooks.Hook, Callbacks.Callback2 {
    public final int kind; // 1 = CollectionHolder receiver, otherwise Payload receiver

    public FlagWriter(int kind, Object first, Object second) {
        this.kind = kind;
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

    /**
     * Calls L, q, L, L in exactly that order.
     */
    public static void resetState(Composer composer) {
        composer.L();
        composer.q();
        composer.L();
        composer.L();
    }

    /**
     * Passes a, b and c to Z one after another, so callers must supply the booleans in that order.
     */
    public static void writeFlags(ComposerImpl writer, boolean a, boolean b, boolean c) {
        writer.Z(a);
        writer.Z(b);
        writer.Z(c);
    }
}
