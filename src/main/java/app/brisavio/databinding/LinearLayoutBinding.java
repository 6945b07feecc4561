/*
 * Holds typed references to the views of one inflated linear layout, so callers reach them as
 * fields instead of looking each one up by id; getRoot hands back the outer LinearLayout for the
 * ViewBinding contract.
 */
package app.brisavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import nl.ah.appie.brisavio.view.SwitcherView;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwitcherView switcher;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SwitcherView secondSwitcher;

    /**
     * Only assigns fields and does no lookup or null check, so the caller must pass views already
     * found inside rootView that meet the NonNull annotations.
     */
    public LinearLayoutBinding(@NonNull LinearLayout rootView,
                                @NonNull Button button,
                                @NonNull SwitcherView switcher,
                                @NonNull TextView titleView,
                                @NonNull SwitcherView secondSwitcher,
                                @NonNull LinearLayout container,
                                @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.switcher = switcher;
        this.titleView = titleView;
        this.secondSwitcher = secondSwitcher;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
