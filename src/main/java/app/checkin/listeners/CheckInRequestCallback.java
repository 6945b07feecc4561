/*
 * Receives the check-in activity once, when CheckInActivityBase.inject first runs.
 */
package app.checkin.listeners;

import nl.ah.appie.checkin.CheckInActivity;

public interface CheckInRequestCallback {
    void onCheckInRequested(CheckInActivity checkInActivity);
}
