package app.productgrid;

import androidx.compose.ui.Modifier;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.ui.screen.ScreenSize;
import app.viewdata2.ListItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs renderItem with the captured arguments when this item's group is
 * recomposed on its own.
 */
public final class ContentLambda implements Function2 {
    public ContentLambda(ProductGridItemDelegate owner, ListItemViewData state, int key, ScreenSize callback, int flags) {
        this.owner = owner;
        this.state = state;
        this.key = key;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Setting bit 1 marks the call as forced, so the re-run does not skip on unchanged
        // arguments; the result then goes through updateChangedFlags.
        int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
        int key = this.key;
        ScreenSize callback = this.callback;

        owner.renderItem(state, key, callback, composer, updatedFlags);

        return Unit.INSTANCE;
    }

    /**
     * Never assigned or read here; renderItem does not receive it.
     */
    public Modifier modifier;
    public final ProductGridItemDelegate owner;
    public final ListItemViewData state;
    public final int key;
    public final ScreenSize callback;
    public final int flags;
}
