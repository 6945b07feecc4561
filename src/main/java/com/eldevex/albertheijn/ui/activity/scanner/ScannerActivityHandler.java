/*
 * Drives barcode decoding for ScannerActivity on the main looper. It configures a ZXing
 * MultiFormatReader and starts the camera preview, then loops: request one preview frame, decode
 * it, and either hand a found barcode to the activity or ask for the next frame. quitSynchronously
 * ends the loop by clearing running, stopping the preview and dropping pending messages.
 */
package com.eldevex.albertheijn.ui.activity.scanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.util.scanner.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

final class ScannerActivityHandler extends Handler {

    static final int DECODE = 1;

    private final ScannerActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    ScannerActivityHandler(ScannerActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
            boolean noLastResult) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null or empty format list falls back to ScannerActivity.ALL_FORMATS, so the reader
        // always has formats to try; the character set hint is added only when one is given.
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                decodeFormats == null || decodeFormats.isEmpty() ? ScannerActivity.ALL_FORMATS : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // After quitSynchronously, messages that still arrive are ignored, so no decode runs and
        // no frame is requested once the camera is stopped.
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE) {
            Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
            if (result != null) {
                // On success no new frame is requested, so decoding pauses until a restart_preview
                // message arrives.
                activity.handleDecode(result, null);
            } else {
                CameraManager.get().requestPreviewFrame(this, DECODE);
            }
        }
    }

    Result decode(byte[] data, int width, int height) {
        // The crop is the whole frame (left 0, top 0, full width and height) and is not mirrored;
        // width comes from arg1 and height from arg2.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this, DECODE);
        activity.drawViewfinder();
    }
}
