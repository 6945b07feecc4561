/*
 * Restart entry for ButtonBar.renderButtons: the list, the color and the five callbacks captured
 * from the first call are replayed unchanged, and only the changed flags are rebuilt with bit 0
 * set. The Integer argument is only checked for null through getClass and is otherwise ignored.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreenLambda implements Function2 {
    public final List items;
    /**
     * This is the Compose Color class as an object, where StateLambda and TimedStateLambda hold a
     * color as a long.
     */
    public final Color colorValue;
    public final Function1 onItemClick;
    public final Function1 onItemSelect;
    public final Function1 onItemDismiss;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final int changed;

    /**
     * Values are forwarded in exactly this position order; the three Function1 and two Function0
     * callbacks share types, so swapping two of them still compiles but routes events to the wrong
     * handler.
     */
    public ListScreenLambda(List list, Color colorValue, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, int i) {
        this.items = list;
        this.colorValue = colorValue;
        this.onItemClick = function1;
        this.onItemSelect = function12;
        this.onItemDismiss = function13;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The same item list instance is passed again, so changes made to it after capture show up
        // in the restarted call.
        ButtonBar.renderButtons(this.items, this.colorValue, this.onItemClick, this.onItemSelect, this.onItemDismiss, this.onPrimaryClick, this.onSecondaryClick, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
