/*
 * Starts OpenPrivacyTermsAction as a coroutine when its view is clicked, using the fragment itself
 * as the coroutine scope. The job is therefore tied to that scope, and the click handler returns
 * without waiting for it.
 */
package app.ui.hilt;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


/**
 * An {@link android.view.View.OnClickListener} that launches {@link OpenPrivacyTermsAction} from the
 * {@link OnboardingEnablePersonalOffersFragment}.
 */
public final class LaunchClickListener
        implements View.OnClickListener {
    public final OnboardingEnablePersonalOffersFragment fragment;

    public LaunchClickListener(OnboardingEnablePersonalOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            BuildersKt.launch(this.fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPrivacyTermsAction(this.fragment));
            Callback.onClick_EXIT();
        } catch (Throwable th) {
            Callback.onClick_EXIT();
            throw th;
        }
    }
}
