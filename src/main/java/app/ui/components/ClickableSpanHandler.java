package app.ui.components;

import android.content.ActivityNotFoundException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for annotated text. It finds the annotation at the clicked offset and sends the
 * click to one of three destinations.
 */
public final class ClickableSpanHandler implements Function1 {
    public final s1.b_2 text;
    public final Pair linkRange;
    public final boolean openInBrowser;
    public final Function1 onTextClick;
    public final l1.L1_2 uriHandler;

    public ClickableSpanHandler(s1.b_2 text, Pair linkRange, boolean openInBrowser, Function1 onTextClick, l1.L1_2 uriHandler) {
        this.text = text;
        this.linkRange = linkRange;
        this.openInBrowser = openInBrowser;
        this.onTextClick = onTextClick;
        this.uriHandler = uriHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object offsetArg) {
        l1.L1_2 uriHandler = this.uriHandler;
        int offset = ((Number) offsetArg).intValue();
        s1.b_2 text = this.text;
        // It asks for ranges over the zero-width span offset..offset and takes only the first one.
        // If no range is found, the click does nothing.
        s1.b_2.b_3 range = (s1.b_2.b_3) CollectionsKt.firstOrNull(text.a(offset, offset));
        if (range != null) {
            Pair linkRange = this.linkRange;
            // When a linkRange is present, its second element is run and nothing else happens, so
            // the uri handler and onTextClick are never called.
            if (linkRange != null) {
                ((Function0) linkRange.getSecond()).invoke();
            } else {
                boolean openInBrowser = this.openInBrowser;
                Function1 onTextClick = this.onTextClick;
                int end = range.c;
                int start = range.b;
                // When openInBrowser is true, only the text of the range is reported and no URI is
                // opened. When it is false, the URI is opened first and the text is reported
                // afterwards.
                if (openInBrowser) {
                    if (onTextClick != null) {
                        onTextClick.invoke(((CharSequence) text).subSequence(start, end).toString());
                    }
                } else {
                    try {
                        // The range item is cast to String and treated as the URI to open.
                        uriHandler.a((String) range.a);
                    } catch (ActivityNotFoundException exception) {
                        HQ.a_2.a.f(exception, "No external browser found");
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
