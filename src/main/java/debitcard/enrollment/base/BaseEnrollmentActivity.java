/*
 * Registers a context-available listener at construction, so that inject, guarded by a flag, hands
 * the activity to the component's EnrollmentInjector.
 */
package debitcard.enrollment.base;

import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity;

import app.locale2.ActivityBase;

// Injects the enrollment activity's dependencies once, when its context becomes available.
public abstract class BaseEnrollmentActivity extends ActivityBase {

  public boolean injected = false;

  public BaseEnrollmentActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      EnrollmentInjector injector =
          (EnrollmentInjector) this.getComponent();
      // Both casts require every subclass to be a DebitCardTokenizationEnrollmentActivity and the
      // component to implement EnrollmentInjector.
      injector.inject((DebitCardTokenizationEnrollmentActivity) this);
    }
  }
}
