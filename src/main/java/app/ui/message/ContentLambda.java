/*
 * Replays one of two composables, chosen by which constructor built the object. The first
 * constructor sets case 0 and renders NixFooter with a ProductExtraInfoViewData. The second sets
 * case 1 and renders SectionTitle with a String. Both share the value, action, enabled and flags
 * fields, and value is cast according to the case.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.ui.SectionTitleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.ProductExtraInfoViewData;

public final class ContentLambda implements Function2 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int caseIndex;
    /**
     * Holds a ProductExtraInfoViewData in case 0 and a String in case 1. The cast in invoke relies
     * on caseIndex matching what was stored.
     */
    public final /* synthetic */ Object value;

    public ContentLambda(ProductExtraInfoViewData extraInfoViewData, Function0 function0, boolean z, int i) {
        // Case 0 routes invoke to NixFooter.
        this.caseIndex = 0;
        this.value = extraInfoViewData;
        this.action = function0;
        this.enabled = z;
        this.flags = i;
    }

    /**
     * The parameter order differs from the first constructor, and this one selects the section
     * header.
     */
    public ContentLambda(int i, String str, Function0 function0, boolean z) {
        this.caseIndex = 1;
        this.value = str;
        this.enabled = z;
        this.action = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only 0 is checked, so any other case value renders SectionTitle.
        switch (this.caseIndex) {
            case 0:
                NixFooterKt.NixFooter((ProductExtraInfoViewData) this.value, this.action, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // SectionTitle takes enabled before action, while NixFooter takes action before
                // enabled. Keep that order if either call changes.
                SectionTitleKt.SectionTitle((String) this.value, this.enabled, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
