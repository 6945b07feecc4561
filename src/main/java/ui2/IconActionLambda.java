/*
 * Restart lambda for SearchBarKt.SearchBar. It keeps the modifier, label, query callback, search
 * and clear callbacks and the changed word from the first composition, then repeats the call with
 * them on each restart.
 */
package ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconActionLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final Function1 onQueryChange;
    public final Function0 onSearchClick;
    public final Function0 onClearClick;
    public final int changedFlags;

    public IconActionLambda(Modifier modifier, String label, Function1 onQueryChange,
            Function0 onSearchClick, Function0 onClearClick, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.onQueryChange = onQueryChange;
        this.onSearchClick = onSearchClick;
        this.onClearClick = onClearClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer composer2 = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // Setting bit 1 forces the replay, and updateChangedFlags then normalizes the rest of the
        // captured word before SearchBar receives it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        SearchBarKt.SearchBar(modifier, label, onQueryChange, onSearchClick, onClearClick,
                composer2, changed);
        return Unit.INSTANCE;
    }
}
