/*
 * Supplies Unit for selector 0 and, for any other selector, a new kotlinx.serialization enum
 * serializer for MfaErrorCode with serial names ALREADY_APPROVED, ALREADY_DENIED and UNKNOWN_ID.
 */
package app.basket.ui;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.mfa.data.MfaErrorCode;

public final /* synthetic */ class MfaErrorCodeValuesProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ MfaErrorCodeValuesProvider(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                // The three names and three null annotation arrays match MfaErrorCode.values() by
                // position.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("nl.ah.appie.mfa.data.MfaErrorCode", MfaErrorCode.values(), new String[]{"ALREADY_APPROVED", "ALREADY_DENIED", "UNKNOWN_ID"}, new Annotation[][]{null, null, null});
        }
    }
}
