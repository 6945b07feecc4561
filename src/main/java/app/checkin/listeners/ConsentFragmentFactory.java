/*
 * Supplies a ConsentFragment on demand as a Kotlin Function0; each invoke builds a fresh fragment,
 * so no instance is shared between calls.
 */
package app.checkin.listeners;

import kotlin.jvm.functions.Function0;

import app.consent4.ConsentFragment;

import nl.ah.appie.checkin.CheckInActivity;

public final class ConsentFragmentFactory implements Function0<ConsentFragment> {
    @Override // kotlin.jvm.functions.Function0
    public final ConsentFragment invoke() {
        int stable = CheckInActivity.$stable;
        return new ConsentFragment();
    }
}
