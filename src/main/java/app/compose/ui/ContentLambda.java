package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import display.ScreenSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captured arguments for re-running FaqScreen.Content when composition restarts this scope.
 */
public final class ContentLambda implements Function2 {
    public final ScreenSize $screenSize;
    public final String $title;
    public final List $items;
    public final boolean $opened;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    public final Function1 $onDismiss;
    public final int $$changed;
    /**
     * Bit mask of parameters that take their default values, passed through unchanged.
     */
    public final int $$default;

    public ContentLambda(ScreenSize screenSize, String title, List items, boolean opened, Function0 onClick, Function1 onSelect, Function1 onDismiss, int changed, int defaults) {
        this.$screenSize = screenSize;
        this.$title = title;
        this.$items = items;
        this.$opened = opened;
        this.$onClick = onClick;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR with 1 sets the lowest bit of the changed flags before they are passed on.
        FaqScreen.Content(this.$screenSize, this.$title, this.$items, this.$opened, this.$onClick, this.$onSelect, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
