package app.checkout2;

import A0.n6_2;
import C0.K0_2;
import C0.k_2;
import K0.a_2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import s1.B_2;

/**
 * Re-invokes CollapsingTopBar with captured values; unlike most siblings it forwards a second flag
 * word, extraFlags, unchanged.
 */
public final class StateContent implements Function2 {

    public final Function0 onClick;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final n6_2 listState;
    public final Modifier modifier;
    public final B_2 shape;
    public final B_2 colors;
    public final B_2 elevation;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameter names do not match their roles: isIconOnly becomes onClick and leadingIcon becomes
     * enabled, so go by position.
     */
    public StateContent(Function0 isIconOnly, a_2 iconContent, a_2 actionIconContent, boolean leadingIcon, n6_2 imagePainter, Modifier disabledIconColor, B_2 disabledContainerColor, B_2 onClick,
                        B_2 colors, int initialIndex, int selected) {
        this.onClick = isIconOnly;
        this.leadingContent = iconContent;
        this.trailingContent = actionIconContent;
        this.enabled = leadingIcon;
        this.listState = imagePainter;
        this.modifier = disabledIconColor;
        this.shape = disabledContainerColor;
        this.colors = onClick;
        this.elevation = colors;
        this.changedFlags = initialIndex;
        this.extraFlags = selected;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // Only changedFlags has bit 0 set; extraFlags is passed through as given.
        final int i = K0_2.c(changedFlags | 1);
        // Both content fields are declared as Function2 but always hold the a_2 values from the
        // constructor, so these casts succeed.
        a_2 composableLambda = (a_2) leadingContent;
        final a_2 c = (a_2) trailingContent;
        SheetComponents.CollapsingTopBar(onClick, composableLambda, c, enabled, listState, modifier, shape, colors, elevation, (k_2) composer, i, extraFlags);
        return Unit.INSTANCE;
    }
}
