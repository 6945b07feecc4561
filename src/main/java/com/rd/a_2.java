/*
 * Listener that stores each FirebaseSettings it receives into the drawer's state and then redraws
 * the attached view.
 */
package com.rd;

import animation.IndicatorAnimation;

import controller.Alternative;

import drawing.IndicatorDrawer;

import model.FirebaseSettings;

public final class a_2 implements Alternative.Listener {
    public IndicatorDrawer a;
    public IndicatorAnimation b;
    public a_3 c;

    @Override // controller.Alternative.Listener
    public final void a(FirebaseSettings value) {
        a.state.value = value;
        a_3 listener = this.c;
        // With no listener attached, the value is still stored but nothing is invalidated.
        if (listener != null) {
            ((PageIndicatorView) listener).invalidate();
        }
    }

    public interface a_3 {
    }
}
