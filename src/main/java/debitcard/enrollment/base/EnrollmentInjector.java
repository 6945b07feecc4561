/*
 * Contract that the activity's component is cast to in order to perform injection.
 */
package debitcard.enrollment.base;

import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity;

public interface EnrollmentInjector {
  void inject(DebitCardTokenizationEnrollmentActivity injectedActivity);
}
