/*
 * Lets Compose re-enter a week picker item. It keeps every value renderItem needs and replays them
 * with the composer supplied on each call.
 */
package app.picker.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.windowsize.ScreenSize;
import app.picker.model.WeekMenuHeaderModelViewData;

/**
 * Restart lambda that re-runs renderItem on the owner with the captured header, index and
 * screen size.
 */
public final class PageStateAction2 implements Function2 {
    public final WeekPickerItemView owner;
    public final WeekMenuHeaderModelViewData page;
    public final int index;
    /**
     * Holds an app.windowsize ScreenSize, not the layout one used by PageStateAction.
     */
    public final ScreenSize listener;
    public final int flags;
    public Modifier modifier;

    /**
     * Arguments come as owner, header, index, screen size, flags, and flags is the only value
     * changed before forwarding.
     */
    public PageStateAction2(WeekPickerItemView weekPickerItemView, WeekMenuHeaderModelViewData weekMenuHeaderModelViewData, int i, ScreenSize screenSize, int i2) {
        this.owner = weekPickerItemView;
        this.page = weekMenuHeaderModelViewData;
        this.index = i;
        this.listener = screenSize;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit before updateChangedFlags makes renderItem recompose on this pass
        // instead of reusing its prior result.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.index;
        ScreenSize screenSize = this.listener;
        owner.renderItem(page, i, screenSize, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
