/*
 * VerificationFragmentBase reaches this callback by casting fragmentComponent, passing the
 * fragment as a BelbetorListPresenter.
 */
package app.verification;

import nl.ah.appie.profile.verification.BelbetorListPresenter;

public interface VerificationStarter {
    void onVerificationStarted(BelbetorListPresenter host);
}
