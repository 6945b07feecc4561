/*
 * Serves five callback interfaces by casting target to whatever each one needs. The
 * fragment-result listener forwards key and bundle to a Function2, and transform decodes through
 * an EOTF. The event form reports a PlaybackState's value and enabled flag to a player listener,
 * and task completion passes the Intent target to a static method in
 * com.google.firebase.messaging. Only transform reads kind.
 */
package platform.bridge;

import android.content.Intent;
import android.graphics.ColorSpace;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import colorspace.DoubleTransform;
import colorspace.RgbColorSpace;
import events.EventDispatcher;
import playback.PlaybackState;
import player.PlayerEvents;
import transfer.TransferFunctions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class TaskCallbackAdapter implements DoubleTransform, FragmentResultListener, OnCompleteListener, EventDispatcher.Event, TransferFunctions.DecodingFunction {
    public final int kind;
    public final Object target;

    public TaskCallbackAdapter(Object p, int kind) {
        this.kind = kind;
        this.target = p;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        ((Function2) target).invoke(key, bundle);
    }


    @Override
    public double transform(double d) {
        return switch (kind) {
            case 0 -> ((ColorSpace.Rgb) target).getEotf().applyAsDouble(d);
            default -> {
                final RgbColorSpace rgb = (RgbColorSpace) target;
                // The input is clamped before decoding, the reverse of the encoding side, so with
                // a range of 0 to 1 an input of -0.5 is decoded as 0.
                yield rgb.eotf.transform(RangesKt.coerceIn(d, rgb.minValue, rgb.maxValue));
            }
        };
    }


    @Override
    public void invoke(Object listenerArg) {
        final PlayerEvents.Listener listener = (PlayerEvents.Listener) listenerArg;
        final PlaybackState state = (PlaybackState) target;
        boolean enabled = state.enabled;
        listener.onStateChanged(state.value, enabled);
    }

    @Override
    public void onComplete(Task task) {
        com.google.firebase.messaging.Q_2.b((Intent) target);
    }
}
