/*
 * Acts as a listener-set event that only casts its target to Alternative, and as an animation
 * updater that copies the animator's Float value into a view's alpha. It is also a Firebase
 * component factory returning the executor obtained for the Blocking qualifier, and has a helper
 * that reads one parcelable into a list.
 */
package app.collections3;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import animations.ViewAnimations;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class ParcelHelperS implements androidx.media3.common.util.ListenerSet.Event, ViewAnimations.Updater, ComponentFactory {

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }

    @Override
    public void applyAnimation(ValueAnimator animator, View view) {
        float alpha;
        alpha = ((Float) animator.getAnimatedValue()).floatValue();
        view.setAlpha(alpha);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Whatever RegistrarExecutors.get returns for Blocking and this container must be a
        // ScheduledExecutorService, or this cast throws.
        return (ScheduledExecutorService) RegistrarExecutors.get(Blocking.class, container);
    }

    // Reads one element into the list and returns the advanced position.
    public static int readInto(Parcelable.Creator creator, Parcel parcel, ArrayList list, int position, int step) {
        // createFromParcel reads from the parcel's current position, so calls must follow the
        // order the items were written; position 4 with step 1 returns 5.
        list.add(creator.createFromParcel(parcel));
        return position + step;
    }
}
