/*
 * Callback taking a Composer and an Integer that redraws the bonus header. It passes the captured
 * title, id and highlight flag to BonusHeader.renderBonusHeader.
 */
package app.productgrid;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContentLambda implements Function2 {
    public RouteContentLambda(UiText title, long id, boolean isHighlighted, int changedFlags) {
        this.title = title;
        this.id = id;
        this.isHighlighted = isHighlighted;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is set on the captured flags before updateChangedFlags, so captured 0 becomes 1
        // and captured 6 becomes 7. The Integer argument's value is never used.
        int updatedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        BonusHeader.renderBonusHeader(title, id, isHighlighted, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final UiText title;
    public final long id;
    public final boolean isHighlighted;
    public final int changedFlags;
}
