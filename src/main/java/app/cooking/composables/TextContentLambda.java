/*
 * Restart lambda that recomposes PreferenceSectionLayoutKt.PreferenceSection with three stored
 * strings, a click callback, an item list and a selection callback, taking the Composer from p1
 * and adjusted flags.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final Function0 onClick;
    public final List items;
    public final Function1 onSelect;
    public final int changedFlags;

    public TextContentLambda(Modifier modifier, String title, String subtitle, String caption, Function0 onClick, List items, Function1 onSelect, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.onClick = onClick;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changedFlags | 1 forces bit 0 (stored 4 becomes 5, stored 5 stays 5), and the result
        // goes through updateChangedFlags.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        List list = this.items;
        Function1 select = this.onSelect;
        // The strings go in title, subtitle, caption order, matching the constructor; since all
        // three are String, swapping them would not be caught.
        PreferenceSectionLayoutKt.PreferenceSection(modifier, title, subtitle, caption, onClick, list, select, composer, c);
        return Unit.INSTANCE;
    }
}
