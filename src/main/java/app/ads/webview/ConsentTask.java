/*
 * A Runnable whose mode picks the action. Mode 0 loads a ConsentForm and routes a successful
 * result into a ConsentCallbacks holder's resultRef. Any other mode passes argument to the u
 * method of target.
 */
package app.ads.webview;

import com.google.android.gms.internal.ads.fB_2;
import com.google.android.gms.internal.ads.gA_2;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentTask implements Runnable {
	public final int mode;
	public final Object target;
	public final Object argument;

	public ConsentTask(int mode, Object target, Object argument) {
		this.mode = mode;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void run() {
		switch (this.mode) {
			default:
				((gA_2) this.target).u((fB_2) this.argument);
				break;
			case 0:
				// load the form and store it in the holder's result reference
				ConsentCallbacks holder = (ConsentCallbacks) this.target;
				AtomicReference ref = holder.resultRef;

				// Fails before the load starts if the holder's slot is missing. Load failures are
				// only logged, so resultRef stays unset in that case.
				Objects.requireNonNull(ref);
				FutureCallbackAdapter enhancedFuture = new FutureCallbackAdapter(ref);

				((ConsentForm) this.argument).loadForm(enhancedFuture, LoggingFailureListener.INSTANCE);

				break;
		}
	}
}
