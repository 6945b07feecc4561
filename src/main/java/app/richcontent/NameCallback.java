/*
 * Zero-argument callback that takes a string from its source and passes it to a one-argument
 * callback. For kind 0 the string is the videoId of a YoutubeViewData reached through
 * ZalbeBexMarker; for any other kind it is the text of an ObvaBexViewData. It returns Unit in both
 * cases.
 */
package app.richcontent;

import ixnobex.ZalbeBexMarker;
import ixnobex.YoutubeViewData;
import shop.viewdata.ObvaBexViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NameCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object source;

    public NameCallback(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the source to be a YoutubeViewData; being a ZalbeBexMarker is
                // not enough.
                String str = ((YoutubeViewData) ((ZalbeBexMarker) this.source)).videoId;
                this.callback.invoke(str);
                return Unit.INSTANCE;
            default:
                // Any other kind needs a ObvaBexViewData.
                String str2 = ((ObvaBexViewData) this.source).text;
                this.callback.invoke(str2);
                return Unit.INSTANCE;
        }
    }
}
