package app.campaign5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.windowsize.ScreenSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper for a {@code @Composable() (Composer, Int) -> Unit} lambda that recomposes
 * {@code FenvoTiaList}.
 *
 * <p>Captures: {@code screenSize}, {@code items}, {@code headerContent}, {@code footerContent}.
 */
public final class ListContentLambda implements Function2 {

    public final ScreenSize screenSize;
    public final List items;
    /**
     * Set from the constructor parameter headerContent, then passed to FenvoTiaList in the
     * third position.
     */
    public final Function2 itemContent;
    public final Function2 footerContent;
    public final int changedFlags;

    public ListContentLambda(
            ScreenSize screenSize,
            List items,
            Function2 headerContent,
            Function2 footerContent,
            int changedFlags) {
        this.screenSize = screenSize;
        this.items = items;
        this.itemContent = headerContent;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer c = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // Bit 0 is forced on in the captured flags before updating; the incoming flags word is
        // unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FenvoTiaKtKt.FenvoTiaList(
                screenSize, items, itemContent, footerContent, c, changed);
        return Unit.INSTANCE;
    }
}
