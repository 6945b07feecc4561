/*
 * Supplies Unit for selector 0 and, for any other selector, a new kotlinx.serialization enum
 * serializer for Decision with serial names APPROVED and DENIED.
 */
package app.basket.ui;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.mfa.data.Decision;

public final /* synthetic */ class DecisionValuesProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ DecisionValuesProvider(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Names and null annotation arrays line up with Decision.values() by position, and
                // each call builds a new serializer.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("nl.ah.appie.mfa.data.Decision", Decision.values(), new String[]{"APPROVED", "DENIED"}, new Annotation[][]{null, null});
        }
    }
}
