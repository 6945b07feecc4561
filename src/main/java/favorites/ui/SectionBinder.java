/*
 * Replays FavoriteScreenContent.FavoriteBottomButton with a stored ButtonViewData, Function0 and
 * Modifier, passing the Composer given to invoke. Arguments keep the order the constructor takes
 * them. The changed mask has bit 0 set before updateChangedFlags, so a mask of 10 is sent as 11.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import sharedlist.viewdata.ButtonViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionBinder implements Function2 {
    public final ButtonViewData section;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public SectionBinder(ButtonViewData section, Function0 onClick, Modifier modifier, int changedFlags) {
        this.section = section;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 p1p = this.onClick;
        Modifier p3 = this.modifier;
        FavoriteScreenContent.FavoriteBottomButton(this.section, p1p, p3, p1i, p0);
        return Unit.INSTANCE;
    }
}
