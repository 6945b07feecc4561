package com.eldevex.albertheijn.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * BitmapUtils for some helper methods to aid in creating various properties for rendering Bitmaps,
 * dynamically.
 */
public class BitmapUtils {

    /**
     * Get upper part of Bitmap.
     *
     * @param bitmap which is centered properly.
     * @return Bitmap instance
     */
    public static Bitmap getUpperHalf(Bitmap bitmap) {
        Bitmap partialBitmap = null;

        try {
            partialBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight() / 2);
        } catch(OutOfMemoryError outOfMemoryError) {
            Log.e("BitmapUtils outOfMemory (getUpperHalf):" + outOfMemoryError.getMessage());
            outOfMemoryError.printStackTrace();
            partialBitmap = null;
            System.gc();
            System.runFinalization();
        } catch (Exception exception) {
            Log.e("Bitmap utils getUpperHalf "+exception.getMessage());
            partialBitmap = null;
        }

        return partialBitmap;
    }


    /**
     * Get lower part of Bitmap.
     *
     * @param bitmap which is centered properly.
     * @return Bitmap instance
     */
    public static Bitmap getLowerHalf(Bitmap bitmap) {
        Bitmap partialBitmap = null;

        try {
            partialBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2, bitmap.getWidth() - 1, bitmap.getHeight() / 2);
        } catch(OutOfMemoryError outOfMemoryError) {
            Log.e("BitmapUtils outOfMemory (getLowerHalf):" + outOfMemoryError.getMessage());
            outOfMemoryError.printStackTrace();
            partialBitmap = null;
            System.gc();
            System.runFinalization();
        } catch (Exception exception) {
            Log.e("Bitmap utils getLowerHalf "+exception.getMessage());
            partialBitmap = null;
        }

        return partialBitmap;
    }

    /**
     * Bitmap with alpha, top and bottom shadow.
     *
     * @param bitmap to use.
     * @param alpha  used.
     * @param shadowThickness to use.
     * @return Bitmap instance
     */
    public static Bitmap createAlphaBitmapWithTopAndBottomShadow(Bitmap bitmap, int alpha, int shadowThickness) {
        Bitmap alphaBitmap = null;

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            alphaBitmap = Bitmap.createBitmap(width, height + shadowThickness * 2, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setAlpha(alpha);
            Canvas canvas = new Canvas(alphaBitmap);
            canvas.drawBitmap(bitmap, 0, shadowThickness, paint);

            // Draw top shadow..
            drawShadow(canvas, 0, 0, width, shadowThickness, false);

            // Draw bottom shadow
            drawShadow(canvas, 0, height + shadowThickness, width, shadowThickness, true);
        } catch(OutOfMemoryError outOfMemoryError) {
            alphaBitmap = null;
            System.gc();
            System.runFinalization();
            Log.e("BitmapUtils->createAlphaBitmapWithTopAndBottomShadow outOfMemory" + outOfMemoryError.getMessage());
            outOfMemoryError.printStackTrace();
        }

        return alphaBitmap;
    }


    /**
     * Drawing a shadow.
     *
     * @param canvas   paint area.
     * @param xPos    position of shadow.
     * @param yPos    position of shadow.
     * @param width    of shadow.
     * @param height   of shadow.
     * @param shadeDown flag if to shade downwards or upwards.
     */
    public static void drawShadow(Canvas canvas, int xPos, int yPos, int width, int height, boolean shadeDown) {
        Paint blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        canvas.drawRect(xPos, yPos, width, yPos + height, blackPaint);

        LinearGradient linearGradient = new LinearGradient(xPos, yPos + (shadeDown ? 0 : height), 0, yPos + (shadeDown ? height : 0), 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(linearGradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(xPos, yPos, width, yPos + height, paint);
    }

    /**
     * Bitmap with alpha, with a shadow below and a line. This effectively creates extra space at the bottom of the bitmap.
     *
     * @param bitmap to use.
     * @param alpha  used.
     * @param shadowThickness to use.
     * @return Bitmap instance
     */
    public static Bitmap createAlphaBitmapWithShadowAndSeperatorLine(Bitmap bitmap, int alpha, int shadowThickness) {
        Bitmap alphaBitmap = null;

        try{
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            alphaBitmap = Bitmap.createBitmap(width, height + shadowThickness, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setAlpha(alpha);
            Canvas canvas = new Canvas(alphaBitmap);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            Paint seperatorLine = new Paint();
            seperatorLine.setColor(0xFFD7D8D8);
            canvas.drawRect(0, 0, width, 1, seperatorLine);

            // Draw bottom shadow
            drawShadow(canvas, 0, height, width, shadowThickness, true);
        } catch(OutOfMemoryError outOfMemoryError){
            alphaBitmap = null;
            System.gc();
            System.runFinalization();
            Log.e("BitmapUtils->createAlphaBitmapWithShadowAndSeperatorLine outOfMemory" + outOfMemoryError.getMessage());
            outOfMemoryError.printStackTrace();
        }

        return alphaBitmap;
    }


    // Decodes a resource, returning null when running out of memory.
    public static Bitmap safelyDecodeResource (Resources resources, int id) {
        Bitmap decodedBitmap = null;

        try {
            decodedBitmap = BitmapFactory.decodeResource( resources, id );
        } catch (OutOfMemoryError outOfMemoryError) {
            Log.e("Bitmap Utils outOfMemory (safelyDecodeResource):" + outOfMemoryError.getMessage());
            outOfMemoryError.printStackTrace();
            decodedBitmap = null;
            System.gc();
            System.runFinalization();
        }

        return decodedBitmap;
    }

}
