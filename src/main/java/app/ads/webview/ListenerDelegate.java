/*
 * Adapts one stored delegate to two interfaces. A form-load failure reaches the delegate as a
 * Form.DismissListener dismissal carrying the same error, and b forwards its message to the
 * delegate as um_2. The delegate must implement whichever interface is used.
 */
package app.ads.webview;

import com.google.android.gms.internal.ads.M5_2;
import com.google.android.gms.internal.ads.um_2;
import com.google.android.gms.internal.ads.zzaqj;

import ump.Form;
import ump.FormError;
import ump.FormLoadFailureListener;

public final class ListenerDelegate implements FormLoadFailureListener, M5_2 {
    public final Object delegate;

    public ListenerDelegate(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFormLoadFailure(FormError error) {
        ((Form.DismissListener) delegate).onDismissed(error);
    }

    @Override
    public void b(zzaqj message) {
        ((um_2) delegate).b(message);
    }
}
