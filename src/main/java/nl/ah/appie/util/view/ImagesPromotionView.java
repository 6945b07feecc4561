/*
 * Shows up to five promotion images on a tinted tile. The constructor picks a scaling or
 * non-scaling layout from a boolean attribute. bindImages tints the tile from a color array and
 * gives each image slot a TileImageLoader. Each loader runs once its view has a size and asks the
 * caller's provider for a URL. The list position of each slot is its index, and that index pairs
 * it with a placeholder drawable.
 */
package nl.ah.appie.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.shared.common.ui.ImageTileLoader;

import com.eldevex.albertheijn.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ImagesPromotionView extends ConstraintLayout {
    /**
     * The list order fixes each slot's index, from 0 to 4. That index is passed to the image
     * provider and also selects the placeholder.
     */
    public static final List<Integer> imageIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.image_1), Integer.valueOf(R.id.image_2), Integer.valueOf(R.id.image_3), Integer.valueOf(R.id.image_4), Integer.valueOf(R.id.image_5)});
    /**
     * Matched to imageIds by position, so both lists must keep the same length and order.
     */
    public static final List<Integer> placeholderDrawables = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.placeholder_banana), Integer.valueOf(R.drawable.placeholder_egg), Integer.valueOf(R.drawable.placeholder_milk), Integer.valueOf(R.drawable.placeholder_apple), Integer.valueOf(R.drawable.placeholder_bread)});
    public final ImageTileLoader imageLoader = new ImageTileLoader();

    public ImagesPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ImagesPromotionView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026able.ImagesPromotionView)");
        // Attribute index 0 defaults to true, so the scaling layout is used unless the attribute
        // is set to false.
        boolean z = obtainStyledAttributes.getBoolean(0, true);
        obtainStyledAttributes.recycle();
        ConstraintLayout.inflate(context, z ? R.layout.images_promotion_view : R.layout.images_promotion_view_non_scaling, this);
    }

    public final void bindImages(int i, Function3<? super Integer, ? super Integer, ? super Integer, String> imageProvider) {
        Intrinsics.checkNotNullParameter(imageProvider, "imageProvider");
        Intrinsics.checkNotNullParameter(this, "$this$setTileBackground");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int[] intArray = context.getResources().getIntArray(R.array.tile_background_colors);
        Intrinsics.checkNotNullExpressionValue(intArray, "context.resources.getInt\u2026y.tile_background_colors)");
        // The color is chosen with an offset of one. With four colors, i = 2 gives entry 3 and i =
        // 3 wraps to entry 0.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(intArray[(i + 1) % intArray.length]));
        Iterator<Integer> it = imageIds.iterator();
        int index = 0;
        while (it.hasNext()) {
            Integer imageId = it.next();
            int nextIndex = index + 1;
            // Index overflow guard
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageView imageView = (ImageView) findViewById(((Number) imageId).intValue());
            // A slot missing from the inflated layout is skipped, but index still advances, so the
            // later slots keep their fixed positions.
            if (imageView != null) {
                // Loading waits until the view has a size, and the loader then receives its width
                // and height.
                this.imageLoader.runWhenSized(imageView, new TileImageLoader(imageView, index, this, imageProvider));
            }
            index = nextIndex;
        }
    }
}
