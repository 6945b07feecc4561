/*
 * Restarts one of two composables, fixed by the constructor used: a week menu footer rendered
 * through its delegate, or a quick entry item. The fields are typed Object and hold different data
 * in each mode, so invoke casts them by mode. Each constructor fills them in the layout its branch
 * expects, so the casts match.
 */
package app.picker.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ScreenSize;
import app.bonus4.QuickEntrySection;
import app.navigation.destinations.QuickEntry;
import app.picker.model.WeekMenuFooterModelViewData;

public final class PageDualAction implements Function2 {
    public final int mode;
    /**
     * Holds the week menu delegate in mode 0 and the QuickEntry in mode 1.
     */
    public final Object state;
    public final Object callback;
    public final int index;
    public final Object extra;
    public final Modifier modifier;
    public final int flags;

    // Mode 0: renders a week menu footer through its delegate.
    public PageDualAction(WeekMenuDelegate weekMenuDelegate, WeekMenuFooterModelViewData weekMenuFooterModelViewData, int i, ScreenSize screenSize, int i2) {
        // Mode 0 stores the empty Modifier.Companion because the final field must be set, even
        // though the footer branch never reads it.
        this.mode = 0;
        Modifier other = Modifier.Companion;
        this.state = weekMenuDelegate;
        this.callback = weekMenuFooterModelViewData;
        this.index = i;
        this.extra = screenSize;
        this.modifier = other;
        this.flags = i2;
    }

    // Mode 1: renders a quick entry item.
    public PageDualAction(Modifier modifier, QuickEntry quickEntry, Function1 function1, Function1 function12, int i, int i2) {
        this.mode = 1;
        this.modifier = modifier;
        this.state = quickEntry;
        this.callback = function1;
        this.extra = function12;
        // In this mode the fifth constructor argument goes to index and the sixth to flags.
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int i = this.index;
                ScreenSize screenSize = (ScreenSize) this.extra;
                ((WeekMenuDelegate) this.state).renderWeekMenu((WeekMenuFooterModelViewData) this.callback, i, screenSize, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here index is ORed with 1 and passed through updateChangedFlags, while flags
                // goes unchanged as the last argument of renderQuickEntryItem.
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                QuickEntrySection.renderQuickEntryItem(this.modifier, (QuickEntry) this.state, (Function1) this.callback, (Function1) this.extra, composer2, changedInstance2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
