/*
 * Builds a window background from a cached bitmap, blurring it with RenderScript when the owner's
 * blur settings allow it. The result is handed to a DeferredTask posted through UiHandler.handler,
 * and that task sets it on the window. The bitmap is looked up in the shared image cache by the
 * settings key. When the key has no bitmap, nothing is posted.
 */
package ads.overlay;

import ads.util.BaseAsyncTask;
import ads.util.UiHandler;
import ads.core.AdsGlobals;
import ads.core.BlurSettings;
import app.ads.webview.ImageCacheHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.concurrent.ConcurrentHashMap;

public final class BlurBackgroundTask extends BaseAsyncTask {
    public final FunctionRefRecommendedPreferencesClicked holder;

    public BlurBackgroundTask(FunctionRefRecommendedPreferencesClicked holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final void applyBlurredBackground() {
        ImageCacheHolder imageCache = AdsGlobals.instance.imageCache;
        Integer key = holder.owner.settings.key;
        Bitmap bitmap = (Bitmap) ((ConcurrentHashMap) imageCache.bitmaps).get(key);
        if (bitmap != null) {
            BlurSettings settings = holder.owner.settings;
            float radius = settings.radius;

            boolean isBlurEnabledInSettings = settings.enabled;
            // True when the radius is outside the range ScriptIntrinsicBlur accepts, above 0 and
            // up to 25. For example, a radius of 0 or 30 skips the blur and wraps the original
            // bitmap.
            boolean defaultBlurValue = radius <= 0.0f || radius > 25.0f;

            Context context = holder.context;
            BitmapDrawable result;
            if (!isBlurEnabledInSettings || defaultBlurValue) {
                result = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript rs = RenderScript.create(context);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    // Input and output use separate allocations. The blurred pixels are copied
                    // back into outputBitmap, so the cached bitmap is not the one written.
                    Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
                    Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
                    blur.setRadius(radius);
                    blur.setInput(tmpIn);
                    blur.forEach(tmpOut);
                    tmpOut.copyTo(outputBitmap);
                    // The RenderScript objects are destroyed only after the copy, because from
                    // then on the result lives only in outputBitmap.
                    tmpIn.destroy();
                    tmpOut.destroy();
                    blur.destroy();
                    rs.destroy();
                    result = new BitmapDrawable(context.getResources(), outputBitmap);
                } catch (RuntimeException renderScriptException) {
                    // Any RenderScript runtime failure falls back to the unblurred bitmap, so a
                    // background is still posted.
                    result = new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            UiHandler.handler.post(new DeferredTask(this, result));
        }
    }
}
