/*
 * Lazily yields true only when the card type's enabled flag is set and the VideoPlayerState held
 * in the State has isInvalidLink set.
 */
package app.location2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class LocationEnabledCheck implements Function0 {
    public final CardType settings;
    public final State stateHolder;

    public LocationEnabledCheck(CardType cardType, MutableState state) {
        this.settings = cardType;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        // The && short-circuits, so the state is read only when enabled is true.
        return this.settings.enabled && ((VideoPlayerState)this.stateHolder.getValue()).isInvalidLink;
    }
}
