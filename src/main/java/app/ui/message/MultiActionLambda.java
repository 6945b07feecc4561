package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.checkout3.EntryPointSections;
import app.entrypoint.EntryPointViewData;
import ixnobex.SelnoRixViewData;
import video.SelnoRixVideoCard;
import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.AlmeRexViewData;

/**
 * Three generic slots serve three composables. What first, second and third must hold depends on
 * caseIndex, so a creator must pass them in the order its case casts them.
 */
public final class MultiActionLambda implements Function2 {
    public final /* synthetic */ Object first;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ int caseIndex;

    public MultiActionLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.caseIndex) {
            case 0:
                DiscountButtonKt.DiscountButton((AlmeRexViewData) this.first, (ScreenSize) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Function2 function2 = (Function2) this.second;
                Modifier modifier = (Modifier) this.third;
                // In this case second is a Function2 slot and third is the modifier.
                SelnoRixVideoCard.Content((SelnoRixViewData) this.first, function2, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Here first is the modifier, so the slot order differs from the other two cases.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = (Modifier) this.first;
                EntryPointSections.showEntryPoint(i, composer, (EntryPointViewData) this.second, modifier2, (Function0) this.third);
                return Unit.INSTANCE;
        }
    }
}
