/*
 * Scoring strategy that favours preview sizes near the wanted size in both dimensions and in
 * aspect ratio. It frames the wanted size at the origin with no crop offset.
 */
package app.preview.scale;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public final class FitSizer extends SizeStrategy {

    @Override
    public final float score(Size preview, Size want) {

        int previewWidth = preview.width;
        int previewHeight = preview.height;
        if (previewWidth <= 0 || previewHeight <= 0) {
            return 0.0f;
        }

        // Rate how close the size and the aspect ratio are to the wanted size

        float widthScale = 1.0f * previewWidth / want.width;
        // Inverting values below 1 makes shrinking and growing by the same factor cost the same.
        if (widthScale < 1.0f) { widthScale = 1.0f / widthScale; }
        float heightScale = 1.0f * previewHeight / want.height;
        if (heightScale < 1.0f) { heightScale = 1.0f / heightScale; }

        float sizeScale = 1f / widthScale / heightScale;

        float ratioScore = 1.0f * previewWidth / previewHeight;
        float targetRatio = 1.0f * want.width / want.height;

        float crop = ratioScore / targetRatio;
        if (crop < 1.0f) crop = 1.0f / crop;
        // Cubing the ratio mismatch penalises aspect differences more sharply than size
        // differences. For example, preview 1280x720 against 1920x1080 gives scales of 1.5 each,
        // sizeScale 1/2.25 = 0.444, ratioScale 1 and a score of 0.444.
        float ratioScale = 1.0f / crop / crop / crop;

        return ratioScale * sizeScale;
    }

    @Override
    public final Rect framingRect(Size previewSize, Size wantSize) {
        return new Rect(0, 0, wantSize.width, wantSize.height);
    }
}
