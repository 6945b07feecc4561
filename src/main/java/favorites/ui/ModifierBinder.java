/*
 * Replays one of two composables that both take the stored Modifier, chosen by kind. Kind 0
 * renders FavoriteListScreenKt.FavoriteListScreen with content cast to a FavoriteListViewModel.
 * Any other kind renders TextLinkKt.TextLink with content cast to a Function0.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import favorites.list.FavoriteListViewModel;
import app.scratch.TextLinkKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;
    public final Object content;

    /**
     * The constructor is positional: mask, kind, modifier, then content. content's type must match
     * kind, or invoke throws ClassCastException.
     */
    public ModifierBinder(int changedFlags, int kind, Modifier modifier, Object content) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2i0 = this.content;
                    FavoriteListScreenKt.FavoriteListScreen((FavoriteListViewModel) p2i0, this.modifier, p1i, p0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.content;
                    Function0 p2i0 = (Function0) p2p;
                    // TextLink takes the converted mask and the Composer first, and the Modifier
                    // and the Function0 last.
                    TextLinkKt.TextLink(p0, p1i, this.modifier, p2i0);
                    return Unit.INSTANCE;
                }
        }
    }
}
