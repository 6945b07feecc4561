/*
 * Turns a click at a character offset into one of two callbacks. It looks up the annotations at
 * that offset in the annotated text and compares the first annotation's tag with the two tags
 * given at construction.
 */
package app.benefit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import text.AnnotatedText;

public final class SpanClickHandler implements Function1 {
    public final Function0 onLinkClick;
    public final Function0 onSecondClick;
    public final AnnotatedText textLayout;
    public final String linkTag;
    public final String secondTag;

    public SpanClickHandler(AnnotatedText textLayout, String linkTag, Function0 onLinkClick, String secondTag, Function0 onSecondClick) {
        this.textLayout = textLayout;
        this.linkTag = linkTag;
        this.onLinkClick = onLinkClick;
        this.secondTag = secondTag;
        this.onSecondClick = onSecondClick;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        AnnotatedText.Range value;
        // The start and end of the lookup are both the clicked offset. Only the first annotation
        // returned counts, so when ranges overlap the others are ignored.
        Object range = CollectionsKt.firstOrNull(this.textLayout.getAnnotations(intValue, intValue));
        value = range != null ? (AnnotatedText.Range) range : null;
        String tag = value == null ? null : value.tag;
        // A click on plain text with no annotation does nothing. linkTag is checked first, so if
        // both tags are equal, only onLinkClick runs.
        if (tag != null) {
            if (tag.equals((Object) this.linkTag)) {
                this.onLinkClick.invoke();
            } else if (tag.equals((Object) this.secondTag)) {
                this.onSecondClick.invoke();
            } else {
                // A tag that matches neither is logged and otherwise ignored.
                Logger.broadcaster.log("Clicked on unknown span");
            }
        }
        return Unit.INSTANCE;
    }
}
