/*
 * Handles a click at a character offset in an AnnotatedString that carries string annotations.
 * invoke looks up the first annotation covering the offset and does nothing if there is none. When
 * a linkRange pair was captured, its second element is run as a Function0 for any annotated click.
 * Otherwise the annotated text goes to onTextClick, after invoke tries to open the annotation's
 * String item as a URI when openInBrowser is set.
 */
package app.ui.components;

import android.content.ActivityNotFoundException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickableSpanHandler implements Function1 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final Pair linkRange;
    public final boolean openInBrowser;
    public final Function1 onTextClick;
    public final androidx.compose.ui.platform.UriHandler uriHandler;

    public ClickableSpanHandler(androidx.compose.ui.text.AnnotatedString text, Pair linkRange, boolean openInBrowser, Function1 onTextClick, androidx.compose.ui.platform.UriHandler uriHandler) {
        this.text = text;
        this.linkRange = linkRange;
        this.openInBrowser = openInBrowser;
        this.onTextClick = onTextClick;
        this.uriHandler = uriHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object offsetArg) {
        androidx.compose.ui.platform.UriHandler uriHandler = this.uriHandler;
        int offset = ((Number) offsetArg).intValue();
        androidx.compose.ui.text.AnnotatedString text = this.text;
        // Passing the offset as both start and end asks for the annotations touching that one
        // position. When several overlap, only the first in the returned list is used, and an
        // empty list gives null.
        androidx.compose.ui.text.AnnotatedString.Range range = (androidx.compose.ui.text.AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations(offset, offset));
        if (range != null) {
            Pair linkRange = this.linkRange;
            if (linkRange != null) {
                ((Function0) linkRange.getSecond()).invoke();
            } else {
                boolean openInBrowser = this.openInBrowser;
                Function1 onTextClick = this.onTextClick;
                int end = range.getEnd();
                int start = range.getStart();
                // When openInBrowser is false, only the text of the range is reported and no URI is
                // opened. When it is true, the URI is opened first and the text is reported
                // afterwards.
                if (!openInBrowser) {
                    if (onTextClick != null) {
                        // For example, an annotation spanning 5 to 10 in "Read terms" clicked at 7
                        // reports subSequence(5, 10), which is "terms", because end is exclusive.
                        onTextClick.invoke(((CharSequence) text).subSequence(start, end).toString());
                    }
                } else {
                    // Only ActivityNotFoundException is caught and logged, so the click is still
                    // reported. Any other exception from openUri propagates and skips onTextClick.
                    try {
                        uriHandler.openUri((String) range.getItem());
                    } catch (ActivityNotFoundException exception) {
                        timber.log.Timber.e(exception, "No external browser found");
                    }
                    if (onTextClick != null) {
                        onTextClick.invoke(((CharSequence) text).subSequence(start, end).toString());
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
