/*
 * Reads the clipboard text as an AnnotatedString and hands its plain string to the callback.
 */
package app.ui.snackbar;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

public final class StringCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final ClipboardManager source;

    public StringCallbackRunnable(ClipboardManager source, Function1 callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AnnotatedString annotatedString = this.source.getText();
        String str = annotatedString != null ? annotatedString.getText() : null;
        // An empty clipboard skips the callback, but an empty string is still delivered because
        // only null is filtered out.
        if (str != null) {
            this.callback.invoke(str);
        }
    }
}
