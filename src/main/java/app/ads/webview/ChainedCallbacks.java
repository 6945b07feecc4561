/*
 * Bundles one form-load success listener and one failure listener into a single object that
 * implements both interfaces, forwarding each event unchanged to the matching listener.
 */
package app.ads.webview;

import ump.Form;
import ump.FormError;
import ump.FormLoadFailureListener;
import ump.FormLoadSuccessListener;

public final class ChainedCallbacks implements FormLoadSuccessListener, FormLoadFailureListener {
    public final FormLoadSuccessListener successCallback;
    public final FormLoadFailureListener failureCallback;

    /**
     * Neither argument is checked here, so a null listener only fails when its event arrives and
     * the forwarding call dereferences it.
     */
    public ChainedCallbacks(FormLoadSuccessListener successCallback, FormLoadFailureListener failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFormLoadSuccess(Form form) {
        successCallback.onFormLoadSuccess(form);
    }

    @Override
    public void onFormLoadFailure(FormError error) {
        failureCallback.onFormLoadFailure(error);
    }
}
