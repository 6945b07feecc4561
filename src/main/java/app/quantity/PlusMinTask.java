/*
 * Runs a deferred action chosen by kind on a target of the matching type. Kind 0 collapses a
 * PlusMinView, kind 1 starts the animator held by an AnimatorHolder, and any other kind works on a
 * FirebaseMessaging instance.
 */
package app.quantity;

import animation.AnimatorHolder;

import com.google.firebase.messaging.FirebaseMessaging;

import nl.ah.appie.component.quantity.PlusMinView;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class PlusMinTask implements Runnable {
    public final int kind;
    /**
     * Its type must match kind, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public PlusMinTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PlusMinView view = (PlusMinView) target;
                view.setExpansionState(PlusMinView.ExpansionState.COLLAPSED);
                return;
            }
            case 1: {
                AnimatorHolder holder = (AnimatorHolder) target;
                holder.animator.start();
                return;
            }
            default: {
                FirebaseMessaging delegate = (FirebaseMessaging) target;
                // Calls l only when f.b() returns true; otherwise this branch does nothing.
                if (delegate.f.b()) {
                    delegate.l();
                }
                return;
            }
        }
    }
}
