/*
 * Replays either ChipList or FormHeader with a captured Modifier and data object, and kind picks
 * the call. Both branches ignore the boxed int passed to invoke and force the call by setting bit
 * 0 of the captured flags.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.zalbebex.ExpiredNotificationModel;
import app.composeui.FormComposableKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts one of several composables; kind selects which.
public final class SwitchContentWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object data;
    public final int changedFlags;

    /**
     * The first parameter is the changed flags, not the kind; kind comes second.
     */
    public SwitchContentWrapper(int content, int kind, Modifier modifier, Object data) {
        this.kind = kind;
        this.modifier = modifier;
        this.data = data;
        this.changedFlags = content;
    }

    @Override
    public final Object invoke(Object object, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer changed = (Integer) changedValue;
        switch (kind) {
            // Kind 0 needs data to be an ArrayList, otherwise the cast throws ClassCastException.
            case 0: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArrayList items = (ArrayList) this.data;
                ChipListKt.ChipList(this.modifier, items, composer, flags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here and needs data to be an ExpiredNotificationModel.
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FormComposableKt.FormHeader(this.modifier, (ExpiredNotificationModel) this.data, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
