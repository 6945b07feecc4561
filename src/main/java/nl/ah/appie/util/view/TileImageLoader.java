/*
 * Loads one promotion tile image once its size is known. The loader is handed width and height,
 * asks the caller's provider for a URL for this slot index and size, and loads that URL with Glide
 * using center crop. A null URL shows the slot's placeholder drawable directly. The same
 * placeholder is used while loading and on error.
 */
package nl.ah.appie.util.view;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class TileImageLoader extends Lambda implements Function2 {
    public final ImageView $view;
    public final int $index;
    public final ImagesPromotionView this$0;
    public final Function3 $imageProvider;

    public TileImageLoader(ImageView imageView, int index, ImagesPromotionView imagesPromotionView, Function3 imageProvider) {
        super(2);
        this.$view = imageView;
        this.$index = index;
        this.this$0 = imagesPromotionView;
        this.$imageProvider = imageProvider;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int width = ((Number) obj).intValue();
        int height = ((Number) obj2).intValue();
        // The provider receives the slot index first, then width, then height.
        String str = (String) this.$imageProvider.invoke(this.$index, width, height);
        // The index comes from bindImages as a position from 0 to 4, which matches the five
        // placeholders.
        int placeholder = ((Number) ImagesPromotionView.placeholderDrawables.get(this.$index)).intValue();
        if (str == null) {
            this.$view.setImageResource(placeholder);
        } else {
            // The request is tied to the promotion view, not to the single image view.
            RequestBuilder<Drawable> request = Glide.with(this.this$0).asDrawable().load(str);
            request.apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder)).into(this.$view);
        }
        return Unit.INSTANCE;
    }
}
