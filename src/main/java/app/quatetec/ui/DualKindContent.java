/*
 * Restart-style Compose content. Invoked with a Composer and an Integer, it calls one of two
 * composables again with the three captured objects, chosen by kind. Kind 0 draws a leading list
 * item from entry-point view data, a Modifier and a click function. Any other kind runs the
 * cookbook category overview effect. The Integer is unboxed and otherwise ignored, so a null there
 * throws before anything runs.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import androidx.fragment.app.I_2;
import androidx.lifecycle.K_2;

import app.cookbook.CookbookCategoryOverviewViewModel;
import app.entrypoint.EntryPointViewData;

import cookbook.navigation.CategoryOverviewFragmentEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DualKindContent implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object subject;
    public final Object extra;
    public final Object payload;

    public DualKindContent(Object subject, Object extra, Object payload, int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.subject = subject;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (kind) {
            case 0:
                {
                    // Bit 0 is set on the stored mask before updateChangedFlags; for stored flags
                    // 6 the call receives updateChangedFlags(7).
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The argument order differs from field order: extra is passed as the view
                    // data and subject as the Modifier.
                    ListItemRows.drawLeadingItem(changed, composer, (EntryPointViewData)this.extra, (Modifier)this.subject, (Function0)this.payload);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    CategoryOverviewFragmentEffectKt.CategoryOverviewFragmentEffect((K_2)this.subject, (I_2)this.extra, (CookbookCategoryOverviewViewModel)this.payload, composer, changed2);
                    return Unit.INSTANCE;
                }
        }
    }
}
