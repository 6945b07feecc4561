package app.preview.scale;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

public final class CropSizer extends SizeStrategy {

    @Override
    public final float score(Size previewSize, Size wantSize) {

        int previewWidth = previewSize.width;
        int previewHeight = previewSize.height;
        if (previewWidth <= 0 || previewHeight <= 0) {
            return 0.0f;
        }

        // The score combines two factors:
        // 1. How much the preview has to be scaled to cover the wanted size.
        // 2. How much of the scaled preview is left over after cropping to the wanted size.

        Size scaledSize = previewSize.scaleCrop(wantSize);
        float scaleScore = 1.0f * scaledSize.width / previewWidth;

        // Upscaling is penalized instead of rewarded
        if (scaleScore > 1.0f) scaleScore = (float) Math.pow(1.0f / scaleScore, 1.1);

        // Ratio of the wanted area to the scaled area
        float cropFactor
                = wantSize.height * 1.0f / scaledSize.height
                * (wantSize.width * 1.0f / scaledSize.width);

        float cropScore = 1.0f / cropFactor / cropFactor / cropFactor;
        return cropScore * scaleScore;
    }

    @Override
    public final Rect framingRect(Size previewSize, Size wantSize) {

        // Compute fixed sized preview inset, assuming center

        Size scaledSize = previewSize.scaleCrop(wantSize);
        Log.i("", "Preview: " + previewSize + "; Scaled: " + scaledSize + "; Want: " + wantSize);

        int dx = (scaledSize.width - wantSize.width) / 2;
        int dy = (scaledSize.height - wantSize.height) / 2;

        return new Rect(-dx, -dy, scaledSize.width - dx, scaledSize.height - dy);
    }
}
