/*
 * Restart lambda for the week-menu recipes screen. It captures the modifier, title, item list,
 * loading flag, click callback, header and footer Function3 contents and a refresh callback. On
 * invoke it passes them, with the Composer from p1 and adjusted flags, to
 * WeekMenuRecipesScreen.WeekMenuRecipes.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List items;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function3 headerContent;
    public final Function3 footerContent;
    public final Function0 onRefresh;
    /**
     * Flags from the first composition; being final, each recomposition derives its value from the
     * same source.
     */
    public final int changedFlags;

    public ListContentLambda(Modifier modifier, String title, List items, boolean isLoading, Function0 onClick, Function3 headerContent, Function3 footerContent, Function0 onRefresh, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.onRefresh = onRefresh;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before updateChangedFlags: stored 8 becomes 9, and stored 9 stays 9.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function3 header = this.headerContent;
        Function3 footer = this.footerContent;
        Function0 refresh = this.onRefresh;
        WeekMenuRecipesScreen.WeekMenuRecipes(modifier, title, items, isLoading, onClick, header, footer, refresh, composer, c);
        return Unit.INSTANCE;
    }
}
