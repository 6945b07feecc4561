package app.cooking.composables;

import runtime.Composer;
import runtime.ComposerUtils;

import androidx.compose.ui.Modifier;
import callbacks.ComposableFunction3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures WeekMenuRecipes' arguments so the list screen can be recomposed with the same title,
 * items, loading flag and callbacks.
 */
public final class ListContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List items;
    public final boolean isLoading;
    public final Function0 onClick;
    public final ComposableFunction3 headerContent;
    public final ComposableFunction3 footerContent;
    public final Function0 onRefresh;
    public final int changedFlags;

    public ListContentLambda(Modifier modifier, String title, List items, boolean isLoading, Function0 onClick, ComposableFunction3 headerContent, ComposableFunction3 footerContent, Function0 onRefresh, int changedFlags) {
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
        // Bit 0 is set on the stored flags for the replayed call; the p2 value is unused.
        int c = ComposerUtils.updateChangedFlags(changedFlags | 1);
        ComposableFunction3 header = this.headerContent;
        ComposableFunction3 footer = this.footerContent;
        Function0 refresh = this.onRefresh;
        // Arguments pass in declared order with composer and flags appended, matching
        // WeekMenuRecipes' parameter list.
        WeekMenuRecipesScreen.WeekMenuRecipes(modifier, title, items, isLoading, onClick, header, footer, refresh, composer, c);
        return Unit.INSTANCE;
    }
}
