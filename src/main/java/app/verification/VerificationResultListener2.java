/*
 * VerificationWrapperActivity.inject reaches this callback by casting its component, passing
 * itself as a VerificationActivity.
 */
package app.verification;

import nl.ah.appie.profile.verification.VerificationActivity;

public interface VerificationResultListener2 {
    void onVerificationResult(VerificationActivity verificationActivity);
}
