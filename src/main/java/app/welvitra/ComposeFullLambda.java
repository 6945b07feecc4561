/*
 * Re-runs the app bar composable with the modifier, title, three booleans, icon, timeout and two
 * click callbacks captured at construction, taking the Composer from invoke's first argument.
 */
package app.welvitra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the app bar composable.
 */
public final class ComposeFullLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Typed as AppBarTitle but only ever set from an AppBarTitle.DefaultTitle, so the cast back in
     * invoke holds.
     */
    public final AppBarTitle colors;
    public final boolean enabled;
    public final boolean checked;
    public final boolean interactive;
    public final NavIcon shape;
    public final long timeout;
    /**
     * onClick takes one argument, while onLongClick takes none.
     */
    public final Function1 onClick;
    public final Function0 onLongClick;
    /**
     * Its low bit is set before it goes through updateChangedFlags, so a captured 0 becomes 1.
     */
    public final int changed;
    /**
     * Passed on unchanged as AppBar's last argument.
     */
    public final int changedFlags;

    public ComposeFullLambda(Modifier modifier, AppBarTitle.DefaultTitle colors, boolean enabled, boolean checked, boolean interactive, NavIcon shape, long timeout, Function1 onClick, Function0 onLongClick, int changed, int changedFlags) {
        this.modifier = modifier;
        this.colors = (AppBarTitle) colors;
        this.enabled = enabled;
        this.checked = checked;
        this.interactive = interactive;
        this.shape = shape;
        this.timeout = timeout;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TopAppBarKt.AppBar(modifier, (AppBarTitle.DefaultTitle) colors, enabled, checked, interactive, shape, timeout, onClick, onLongClick, composer, currentFlags, changedFlags);
        return Unit.INSTANCE;
    }
}
