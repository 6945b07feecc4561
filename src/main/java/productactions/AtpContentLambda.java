/*
 * Compose restart callback: when the Composer invokes it, it re-runs host.render with the state,
 * flags and content it captured at construction.
 */
package productactions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.pbo.screen.InstanceHolder;
import sizes.ScreenSize;

public final class AtpContentLambda implements Function2 {
    public androidx.compose.ui.Modifier modifier;
    public final ActionItemDelegate host;
    public final InstanceHolder state;
    public final int changedFlags;
    public final ScreenSize content;
    public final int changedBits;

    public AtpContentLambda(ActionItemDelegate host, InstanceHolder state, int changedFlags, ScreenSize content, int changedBits) {
        this.host = host;
        this.state = state;
        this.changedFlags = changedFlags;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument's value is not used; calling getClass on it only makes a null
        // argument throw NullPointerException.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The low bit is ORed into the captured bits before updateChangedFlags, so a changedBits
        // of 6 goes in as 7, while changedFlags is passed through unchanged.
        this.host.render(this.state, this.changedFlags, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
