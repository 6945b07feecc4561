/*
 * Re-runs one of two composable calls with arguments captured when the object was built. It takes
 * a Compose Composer and a boxed flags integer as its two inputs. The constructor that ran fixes
 * kind: 0 stores an OverviewItemDelegate with its guide data and screen size, and 1 stores the
 * help-section arguments. Both shapes share the Object fields, and invoke casts them back
 * according to kind, so a field's meaning and type depend on the constructor.
 */
package app.favorites.overview;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.createlist.CreateFavoriteListGuideViewData;
import favoritesui.FavoriteOverviewFragmentKt;
import app.help.HelpScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.windowsize.ScreenSize;

public final class ComposableInvoker implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. The switch in invoke sends 0 to the item render and
     * every other value, in practice 1, to the help section.
     */
    public final int kind;
    /**
     * Holds the OverviewItemDelegate for kind 0 and the HelpScreen.DctState for kind 1; content is
     * likewise the guide view data or a Function2.
     */
    public final Object target;
    public final Object content;
    /**
     * For kind 0 this is an item argument passed straight to renderItem. For kind 1 it is the word
     * that gets the forced bit, while changed is handed over separately.
     */
    public final int key;
    /**
     * Holds a ScreenSize for kind 0 and a Function0 for kind 1.
     */
    public final Object callback;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public ComposableInvoker(
        final OverviewItemDelegate target,
        final CreateFavoriteListGuideViewData content,
        final int key,
        final ScreenSize callback,
        final androidx.compose.ui.Modifier modifier,
        final int changed
    ) {
        this.kind = 0;
        this.target = target;
        this.content = content;
        this.key = key;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The roles of the two ints are reversed compared with kind 0: key becomes the adjusted flags
     * word, and changed becomes a trailing argument.
     */
    public ComposableInvoker(
        final androidx.compose.ui.Modifier modifier,
        final HelpScreen.DctState target,
        final Function2 content,
        final Function0 callback,
        final int key,
        final int changed
    ) {
        this.kind = 1;
        this.modifier = modifier;
        this.target = target;
        this.content = content;
        this.callback = callback;
        this.key = key;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        switch (this.kind) {
            default: {
                // The flags argument is unboxed only to check its type and then discarded, so a
                // null or non-Integer argument throws here. The call uses the captured values
                // instead.
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Example: key 4 becomes 4 | 1 = 5 before updateChangedFlags.
                final int flags = RecomposeScopeImplKt.updateChangedFlags(this.key | 0x1);
                // this.changed follows composer and flags unchanged, as an extra int argument of
                // HelpSection.
                FavoriteOverviewFragmentKt.HelpSection(this.modifier, (HelpScreen.DctState) this.target, (Function2) this.content, (Function0) this.callback, composer, flags, this.changed);
                return Unit.INSTANCE;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Setting bit 0 marks the replay as forced before RecomposeScopeImplKt.updateChangedFlags adjusts the flags, so
                // renderItem recomposes even if nothing changed.
                final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((OverviewItemDelegate) this.target).renderItem((CreateFavoriteListGuideViewData) this.content, this.key, (ScreenSize) this.callback, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
