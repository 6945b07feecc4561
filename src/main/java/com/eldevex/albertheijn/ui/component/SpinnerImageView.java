package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerItem;
import com.eldevex.albertheijn.listener.UpdateableBitmapEventListener;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.util.BitmapUtils;

/**
 * Image view showing the upper or lower half of a spinner bitmap, depending on whether
 * the spinner item is selected.
 */
public class SpinnerImageView extends UpdateableImageView implements UpdateableBitmapEventListener {

    /**
     * Holds both states stacked: upper half not selected, lower half selected.
     */
    private Bitmap spinnerBitmap = null;
    private SpinnerItem sItem;

    /**
     * Create an Updatable Image.
     *
     * @param context Context for image view
     * @param item the spinner item shown by this view
     */
    public SpinnerImageView(Context context, SpinnerItem item) {
        super(context);
        sItem = item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void init() {
        this.imageManager = ImageManagerProvider.getSpinnerImageManager();
    }

    private Bitmap getNotSelected() {
        // A new half bitmap is made on every call.
        return (spinnerBitmap != null ? BitmapUtils.getUpperHalf(spinnerBitmap) : null);
    }

    private Bitmap getSelected() {
        return (spinnerBitmap != null ? BitmapUtils.getLowerHalf(spinnerBitmap) : null);
    }

    public SpinnerItem getSpinnerItem() {
        return sItem;
    }

    /**
     * Follows the item's current selection state, not the one at setImageBitmap time.
     */
    public Bitmap getBitmap() {
        return (sItem.isSelected() ? getSelected() : getNotSelected());
    }

    /**
     * Handles bitmapLoadProgress callback from imageInfo.loadImage, set the bitmap
     * displayed to that of the loaded Image.
     *
     * @param sender
     *            calling imageInfo
     * @param bitmap
     *            bitmap
     */
    @Override
    public void bitmapUpdated(final ImageInfo sender, final Bitmap bitmap) {
        super.bitmapUpdated(sender, bitmap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Stored before the halves are taken, since both getters read it.
        spinnerBitmap = bitmap;

        // changes depending on style defined but we always want to show it in actual size.
        Resources r = getContext().getResources();
        float scale = r.getDisplayMetrics().density;
        if (sItem.isSelected()) {
            super.setImageBitmap(getSelected());
        } else {
            super.setImageBitmap(getNotSelected());
        }
        if (spinnerBitmap != null) {
            // Minimum size uses half the bitmap height in density scaled pixels, rounded; 100 px
            // tall at 1.5 density gives 75.
            super.setMinimumHeight((int) ((spinnerBitmap.getHeight() / 2) * scale + 0.5f));
            super.setMinimumWidth((int) (spinnerBitmap.getWidth() * scale + 0.5f));
        }
    }
}
