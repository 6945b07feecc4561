/*
 * Replays BenefitsPromoContent with four strings, three no-argument callbacks, a content function
 * and flags captured at construction. Each invoke casts the first argument to a Composer and
 * touches the Integer only so that a null or wrong type throws. It then derives fresh changed
 * flags and passes the captured values back in constructor order.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DescribedItemUpdater implements Function2 {

    public final int flags;
    public final String description;
    public final String icon;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function2 content;
    public final String subtitle;
    public final String title;

    /**
     * The nine parameters fill the fields in declaration order, with the flags last; callers must
     * keep that order, because the three callbacks share one type and a swap would compile
     * silently.
     */
    public DescribedItemUpdater(String str, String str2, String str3, String str4, Function0 function0, Function0 function02, Function0 function03, Function2 function2, int i) {
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.icon = str4;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.content = function2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function2 function2 = this.content;
        Composer compose = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on so the replay runs and is not skipped; for example, flags 4 become 5.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        PromoComposables.BenefitsPromoContent(this.title, this.subtitle, this.description, this.icon, this.onClick, this.onLongClick, this.onDismiss, function2, compose, updatedFlags);
        return Unit.INSTANCE;
    }
}
