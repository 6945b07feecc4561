/*
 * Base for challenge screens that, on creation, builds a view factory from the service's UI
 * customization, installs it on the activity's LayoutInflater, and then marks the window secure.
 * Subclasses supply the service through getServiceInternal. All three steps go through the static
 * dispatch method, which picks the operation from two int arguments and reads its inputs from an
 * Object array: element 0 is the activity, and element 1 is the service or the factory. The
 * factory is registered before super.onCreate, so it is in place before the base class's onCreate
 * runs.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ThreeDS2ServiceInternal;
import com.adyen.threeds2.internal.ui.UiCustomizationHandler;
import com.adyen.threeds2.internal.ui.ViewFactory;

import base.BaseActivity;

abstract class ChallengeActivity extends BaseActivity {
    private static int counter = 0;
    private static int shadowCounter = 1;

    public ChallengeActivity() {}

    /**
     * Installs args[1] as the inflater's Factory2 and returns null when it completes.
     */
    private static Object applyFactory(Object[] args) {
        ChallengeActivity activity = (ChallengeActivity) args[0];
        ViewFactory viewFactory = (ViewFactory) args[1];
        int current = counter;
        int doubled = (current ^ 23 | current & 23) << 1;
        int negated = -(~current & 23 | current & ~23);
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        shadowCounter = step % 128;
        LayoutInflater inflater = LayoutInflater.from(activity);
        LayoutInflater.Factory fragmentFactory = inflater.getFactory();
        if (step % 2 == 0) {
            int trap = 76 / 0;
        }

        // LayoutInflater throws an IllegalStateException if a factory has already been set, so an
        // inflater that already has one keeps it and this factory is skipped.
        if (fragmentFactory == null) {
            inflater.setFactory2(viewFactory);
            int afterSet = counter;
            shadowCounter = (((afterSet ^ 41 | afterSet & 41) << 1)
                    - (~afterSet & 41 | afterSet & ~41)) % 128;
        }
        int tail = counter;
        int finalStep = ((tail ^ 45 | tail & 45) << 1) - ~-(~tail & 45 | tail & ~45) - 1;
        shadowCounter = finalStep % 128;
        if (finalStep % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * 48707523 + -48707522 = 1, so dispatch takes the branch that sets FLAG_SECURE on the activity
     * passed as args[0].
     */
    private void secureWindow() {
        dispatch(new Object[]{this}, 48707523, -48707522, System.identityHashCode(this));
    }

    // Routes to an operation chosen by first + second: 1 secures the window, 2 creates the view factory,
    // anything else installs the factory.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notSecond = ~second;
        int notHash = ~hash;
        // evaluates to first + second
        int selector = (~(first | notHash) | ~(notSecond | hash)) * 959
                + (notSecond * -959 + ((~(notSecond | notHash) | ~(first | hash)) * 959 + (second * -1917 + first * 960)));
        Object result = null;
        // Any sum other than 1 or 2, including the 0 that registerFactory produces, reaches
        // applyFactory, which casts args[1] to ViewFactory, so callers of that path must put a
        // factory there.
        if (selector != 1) {
            if (selector != 2) {
                result = applyFactory(args);
            } else {
                Activity activity = (ChallengeActivity) args[0];
                ThreeDS2ServiceInternal serviceInternal = (ThreeDS2ServiceInternal) args[1];
                shadowCounter = (counter + 59) % 128;
                UiCustomization uiCustomization = serviceInternal.getUiCustomization();
                // Without a UI customization no factory is built and result stays null, which
                // makes onCreate skip registration entirely.
                if (uiCustomization != null) {
                    result = new ViewFactory(activity.getWindow(), new UiCustomizationHandler(uiCustomization));
                    int current = counter;
                    int common = current & 15;
                    int diff = (current | 15) & ~common;
                    int carry = -(-(common << 1));
                    shadowCounter = ((diff & carry) + (diff | carry)) % 128;
                } else {
                    int shadow = shadowCounter;
                    int common = shadow & 23;
                    int diff = (shadow | 23) & ~common;
                    int carry = common << 1;
                    counter = (((diff | carry) << 1) - (diff ^ carry)) % 128;
                }
            }
        } else {
            Activity activity = (ChallengeActivity) args[0];
            int current = counter;
            int common = current & 123;
            int merged = -(-(current ^ 123 | common));
            int step = (common ^ merged) + ((merged & common) << 1);
            shadowCounter = step % 128;
            if (step % 2 == 0) {
                activity.getWindow().setFlags(26274, 25682);
            } else {
                // FLAG_SECURE is passed as both value and mask, so only that bit is changed and
                // the window's other flags keep their values.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int current = counter;
        int common = current & 21;
        int merged = current ^ 21 | common;
        shadowCounter = ((common & merged) + (merged | common)) % 128;
        ViewFactory viewFactory = this.createFactory(this.getServiceInternal());

        if (viewFactory != null) {
            int latest = counter;
            int step = (latest & 57) + (latest | 57);
            shadowCounter = step % 128;
            this.registerFactory(viewFactory);
            if (step % 2 == 0) {
                throw null;
            }
        }

        // Runs after registration so the factory is installed before the base class's own
        // onCreate, and the window is secured only after that.
        super.onCreate(savedInstanceState);

        this.secureWindow();
        int shadow = shadowCounter;
        int finalStep = ((shadow | 121) << 1) - (shadow ^ 121);
        counter = finalStep % 128;
        if (finalStep % 2 != 0) {
            int trap = 7 / 0;
        }
    }

    /**
     * 1808026299 + -1808026299 = 0, which matches neither 1 nor 2, so dispatch falls through to
     * applyFactory with args {activity, factory}.
     */
    private void registerFactory(ViewFactory viewFactory) {
        dispatch(new Object[]{this, viewFactory}, 1808026299, -1808026299, System.identityHashCode(this));
    }

    /**
     * -625857463 + 625857465 = 2, so dispatch builds the factory; the returned Object is cast here
     * and is null when the service has no UI customization.
     */
    private ViewFactory createFactory(ThreeDS2ServiceInternal serviceInternal) {
        return (ViewFactory) dispatch(new Object[]{this, serviceInternal}, -625857463, 625857465,
                System.identityHashCode(this));
    }

    /**
     * Called from onCreate before super.onCreate, so implementations must not depend on state that
     * the base onCreate sets up.
     */
    public abstract ThreeDS2ServiceInternal getServiceInternal();

}
