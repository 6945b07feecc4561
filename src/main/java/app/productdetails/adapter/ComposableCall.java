/*
 * Captures a SubtitleItemDelegate, the FirPreservingViewDataExpandable it should show and a flag
 * word. When called with a Composer, it renders the subtitle again through the delegate's
 * renderSubtitle. The Integer argument is cast, but its value is not used.
 */
package app.productdetails.adapter;

import app.fir.viewdata.FirPreservingViewDataExpandable;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCall implements Function2 {
    public final FirPreservingViewDataExpandable content;
    public final int flags;
    public final SubtitleItemDelegate owner;

    public ComposableCall(SubtitleItemDelegate subtitleItemDelegate, FirPreservingViewDataExpandable preservingViewDataExpandable, int i) {
        this.owner = subtitleItemDelegate;
        this.content = preservingViewDataExpandable;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags, so the delegate always
        // gets that bit set in its changed mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.owner.renderSubtitle(this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
