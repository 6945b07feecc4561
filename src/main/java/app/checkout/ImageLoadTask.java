/*
 * A no-argument task whose kind selects one of five jobs over payload and arg. It can pass a
 * MutableState's String to a callback, open a content Uri as an InputStream through a repository's
 * Context, hand product card or ticket view data to a callback, or follow a see-more link. Only
 * the stream case returns something other than Unit. Every throwable is passed through
 * sneakyThrow, so the checked IOException can escape invoke, which cannot declare it.
 */
package app.checkout;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import app.cookbook.repository.RecipeBuilderRepository;
import ixnobex.PageEntrySeeMoreLinkViewData;
import app.model.basket.SmallProductCardViewData;
import app.britetix.BriteTixViewData;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageLoadTask implements Function0 {
    public final int kind;
    public final Object payload;
    public final Object arg;

    public ImageLoadTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    ((Function1) this.payload).invoke((String) ((MutableState) this.arg).getValue());
                    return Unit.INSTANCE;
                case 1:
                    // ContentResolver.openInputStream may return null. That case is turned into an
                    // IOException instead of handing null back to the caller.
                    InputStream openInputStream = ((RecipeBuilderRepository) this.payload).getContext().getContentResolver().openInputStream((Uri) this.arg);
                    if (openInputStream != null) {
                        return openInputStream;
                    }
                    throw new IOException("Unable to open image InputStream");
                case 2:
                    ((Function1) this.payload).invoke((SmallProductCardViewData) this.arg);
                    return Unit.INSTANCE;
                case 3:
                    ((Function1) this.payload).invoke((BriteTixViewData) this.arg);
                    return Unit.INSTANCE;
                default:
                    PageEntrySeeMoreLinkViewData pageEntrySeeMoreLinkViewData = (PageEntrySeeMoreLinkViewData) this.payload;
                    // A null payload, or a null or empty mobile link, makes this case a no-op that
                    // still returns Unit. Otherwise the link and its external flag go to the
                    // Function2 held in arg.
                    if (pageEntrySeeMoreLinkViewData != null) {
                        String str = pageEntrySeeMoreLinkViewData.getMobileLink();
                        if (!(str == null || str.length() == 0)) {
                            ((Function2) this.arg).invoke(str, pageEntrySeeMoreLinkViewData.isExternalMobileLink());
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
