/*
 * Replays ShareOptionButton with a captured title, ToggleComposable style and click callback when
 * Compose restarts it. The Composer comes from each invoke call, and the Integer argument is only
 * unboxed. The flag word gets bit 0 set before updateChangedFlags, so 8 becomes 9.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import platform.bridge.ToggleComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledBlock implements Function2 {
    public final String title;
    public final ToggleComposable style;
    public final Function0 onAction;
    public final int changed;

    public TitledBlock(String title, ToggleComposable style, Function0 onAction, int changed) {
        this.title = title;
        this.style = style;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShareOptionsContentKt.ShareOptionButton(title, style, onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
