/*
 * Acts as a listener-set event that only casts its target to Alternative, and as an animation
 * updater that sets a view's vertical translation from the animator's Float value. It also has
 * static helpers for a one-entry map and for writing a list header to a Parcel.
 */
package app.collections3;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.view.View;

import animations.ViewAnimations;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class ParcelHelperP implements androidx.media3.common.util.ListenerSet.Event, ViewAnimations.Updater {

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }

    @Override
    public void applyAnimation(ValueAnimator animator, View view) {
        float y;
        y = ((Float) animator.getAnimatedValue()).floatValue();
        view.setTranslationY(y);
    }

    public static Map singletonMap(String key, String value) {
        return kotlin.collections.MapsKt.mapOf(new Pair<>(key, value));
    }

    // Writes the given int and the list size, then hands back an iterator over the list.
    public static Iterator writeListHeader(Parcel parcel, int flags, List list) {
        parcel.writeInt(flags);
        // With flags 0 and a three-item list, the parcel receives the ints 0 then 3; the returned
        // iterator starts at the first item, so the caller writes the elements after the header.
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
