package app.image.ui;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;

import pickup.map.PupTabsFragment;

import kotlin.Unit;
import kotlin.collections.H_2;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.checkin.CheckInActivity;

public final class SwitchUnitLambda implements Function0
{
    public final int kind;

    public SwitchUnitLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 3 falls through to default and returns Unit.INSTANCE like any unknown kind.
            case 3: {}
            default: {
                return Unit.INSTANCE;
            }
            case 1: {
                // Reading these statics forces their classes to initialize; each call returns a
                // new fragment.
                final int stableFlags = CheckInActivity.stableFlags;
                PupTabsFragment.companion.getClass();
                return new PupTabsFragment();
            }
            case 0: {
                return Unit.INSTANCE;
            }
            // SnapshotMutationPolicy makes every write to this state count as a change.
            case 2: {
                return SnapshotStateKt.mutableStateOf(H_2.a, SnapshotStateKt.neverEqualPolicy());
            }
        }
    }
}
