package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import platform.bridge.ColorValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays a TypedButton call during recomposition. defaultFlags records which parameters took
 * their defaults, so it is passed on unchanged.
 */
public final class ButtonTypeRecomposeScope implements Function2 {
    public final ColorValue backgroundColor;
    public final int changed;
    public final Function3 content;
    public final ColorValue contentColor;
    public final int defaultFlags;
    public final boolean enabled;
    public final Painter icon;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean loading;
    public final ButtonVariant variant;

    public ButtonTypeRecomposeScope(ButtonVariant buttonVariant, Function0 function0, Modifier modifier, boolean z, boolean z2, Painter painter, ColorValue colorValue, ColorValue colorValue2, Function3 composableFunction3, int i, int i2) {
        this.variant = buttonVariant;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.loading = z2;
        this.icon = painter;
        this.backgroundColor = colorValue;
        this.contentColor = colorValue2;
        this.content = composableFunction3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order must mirror TypedButton exactly. The changed bits get 1 added, and
        // defaultFlags does not.
        ButtonsKt.TypedButton(this.variant, this.onClick, this.modifier, this.enabled, this.loading, this.icon, this.backgroundColor, this.contentColor, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
