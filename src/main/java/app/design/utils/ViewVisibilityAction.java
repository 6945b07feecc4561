/*
 * Defers InsetsHelper.apply on the captured view and boolean until invoked, then returns Unit;
 * each call repeats the application.
 */
package app.design.utils;

import android.view.View;

import app.fragment.insets.InsetsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewVisibilityAction implements Function0 {
    public final View view;
    public final boolean visible;

    public ViewVisibilityAction(View view, boolean z) {
        this.view = view;
        this.visible = z;
    }

    @Override
    public final Object invoke() {
        InsetsHelper.apply(this.view, this.visible);
        return Unit.INSTANCE;
    }
}
