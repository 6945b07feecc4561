/*
 * Runs a camera barcode-scanning screen and acts on each decoded code. onResume opens the camera
 * through initCamera once the preview surface exists, and that creates a ScannerActivityHandler
 * that reports decodes to handleDecode. When the scanSeldenex extra is set, the first decoded text
 * is returned to the caller. Otherwise the code opens a matching recipe, or plays a sound, records
 * the EAN and asks ProductsManager for the product. Lookup answers come back through the
 * BarcodeListener callbacks registered with NotificationCenter, and each answer reopens scanning
 * after two seconds by setting scannerAvailable again.
 */
package com.eldevex.albertheijn.ui.activity.scanner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.dao.EasterEggSoundsDao;
import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.BarcodeListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActivity;
import com.eldevex.albertheijn.ui.component.StatusMessageTextView;
import com.eldevex.albertheijn.ui.component.scanner.ViewfinderView;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.scanner.CameraManager;
import com.eldevex.albertheijn.util.scanner.ScannerEasterEggs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Serves as the preview surface callback, the receiver of product and recipe lookup results, and
 * the media completion listener.
 */
public final class ScannerActivity extends AbstractBaseActivity implements SurfaceHolder.Callback, BarcodeListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Intent extra key; when true, a decode skips the product lookup and is handed back to the
     * starting activity as "seldenexNumber".
     */
    public static final String SCAN_SELDENEX = "scanSeldenex";

    /**
     * Applied to both the left and right channel in initMediaPlayer, so scan sounds play at a
     * tenth of full player volume.
     */
    private static final float BEEP_VOLUME = 0.1f;

    /**
     * Vibration length in milliseconds for each accepted scan.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Four retail product formats: UPC-A, UPC-E, EAN-13 and EAN-8.
     */
    public static final Vector<BarcodeFormat> PRODUCT_FORMATS;

    /**
     * The four product formats plus CODE_39, CODE_128 and ITF, seven in total.
     */
    public static final Vector<BarcodeFormat> ONE_D_FORMATS;

    public static final Vector<BarcodeFormat> QR_CODE_FORMATS;

    /**
     * All seven one-dimensional formats followed by QR_CODE, eight in total.
     */
    public static final Vector<BarcodeFormat> ALL_FORMATS;

    /**
     * True only between a finger press and its release on the preview; a repeat scan of a special
     * EAN replays its sound only while this is set.
     */
    private boolean screenTouched = false;

    static {
        PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
        ONE_D_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 3);
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);
        QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS = new Vector<BarcodeFormat>(ONE_D_FORMATS.size() + QR_CODE_FORMATS.size());
        ALL_FORMATS.addAll(ONE_D_FORMATS);
        ALL_FORMATS.addAll(QR_CODE_FORMATS);
    }

    private ViewfinderView viewfinderView;

    /**
     * Tracks whether the preview surface exists, so the camera is opened directly on resume or
     * deferred to surfaceCreated.
     */
    private boolean hasSurface;

    private Result lastResult;

    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    @InjectExtra(value = SCAN_SELDENEX, optional = true)
    private boolean scanSeldenex;

    @InjectResource(R.string.mylist_barcode_title)
    protected String scannerTitle;

    @Inject
    private AppiePreferences appiePreferences;

    @Inject
    private ShoppingListManager shoppingListManager;

    @Inject
    private ProductsManager productsManager;

    @Inject
    private RecipeManager recipeManager;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    /**
     * Created by initCamera and set to null in onPause, so it is null whenever the camera is
     * closed; callers of getHandler must allow for that.
     */
    private ScannerActivityHandler handler;

    @Inject
    private ScannerEasterEggs scannerEasterEggs;

    @Inject
    private EasterEggSoundsDao easterEggSoundsDao;

    @InjectView(R.id.status_message)
    private StatusMessageTextView statusMessage;

    @InjectView(R.id.preview_view)
    private SurfaceView surfaceView;

    private MediaPlayer mediaPlayer;

    /**
     * Loaded from preferences in onCreate, raised by one for each accepted product scan and saved
     * back in onDestroy, so count-based easter eggs carry across visits.
     */
    private int countScannedProducts;

    private ProgressDialog progressDialog;

    /**
     * Gate that lets one decode through at a time; cleared when a scan is accepted, set again in
     * onResume and two seconds after a lookup result or error.
     */
    private boolean scannerAvailable = false;

    /**
     * EANs scanned in this activity, most recent last, each with a handled flag that turns true
     * once its product arrives.
     */
    private List<BarcodeProductWrapper> barcodes = new ArrayList<BarcodeProductWrapper>();

    private Toaster toaster = new Toaster(this);

    /**
     * Maps recipe EAN codes to recipe ids; stays null until receivedBarcodeRecipes delivers it,
     * and until then every scan is treated as a product.
     */
    private Map<String, String> recipesEANCodes;

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Window window = getWindow();
        // Keeps the display awake while the camera preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.scanner);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(scannerTitle);
        // Must happen before any lookup is requested so the results reach this activity; undone in
        // onDestroy.
        NotificationCenter.defaultCenter().registerForBarcodeNotifications(this);
        // CameraManager.get() in initCamera and onPause relies on this init having run first.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        handler = null;
        lastResult = null;
        hasSurface = false;
        countScannedProducts = appiePreferences.getCountScanned();
        // Without a connection no lookup can succeed, so the dialog closes the screen when OK is
        // pressed.
        if (!ConnectionUtil.isConnected(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.no_connection_error_title))
                    .setMessage(getResources().getString(R.string.no_connection_error_text))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
        // Asynchronous request; the map arrives later through receivedBarcodeRecipes.
        recipeManager.getRecipesWithEANCode();
        // Returning true consumes every touch so both the DOWN and the UP event reach this
        // listener.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    screenTouched = true;

                } else if (action == MotionEvent.ACTION_UP) {
                    screenTouched = false;

                }
                return true;
            }
        });
        statusMessage.setText(getResources().getString(R.string.scanner_help));
    }

    private void initMediaPlayer() {
        // Music stream is used so the hardware volume keys adjust scan sounds while this screen is
        // shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
    }

    /**
     * Loads a raw sound into the player only when nothing is playing, so an ongoing sound is never
     * cut off and true is still returned. On an IO or state error the player is dropped and false
     * returned; the next call builds a fresh player.
     */
    private boolean setSound(int id) {
        boolean set = true;
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        if (!mediaPlayer.isPlaying()) {
            try {
                AssetFileDescriptor file = getResources().openRawResourceFd(id);
                // The player must be reset before a new data source can be set after an earlier
                // prepare.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
                set = false;
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                set = false;
            }
        }
        return set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shadows the injected field with a fresh lookup of the same view.
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Camera opening waits for surfaceCreated; push buffers is the surface type camera
            // preview needs on older Android releases.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        scannerAvailable = true;
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        // Only Android 1.5 gets the beep preloaded here; other releases load it at scan time.
        if (Build.VERSION.RELEASE.equals("1.5")) {
            setSound(R.raw.beep);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops decoding before the camera driver below is closed, so no decode runs against a
            // closed camera.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.defaultCenter().removeObserver(this);
        // Persists the running scan count for the next time the screen is created.
        appiePreferences.setCountScanned(countScannedProducts);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the surface is created again while already
        // marked present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        handleDecodeInternally(rawResult, barcode);
    }

    /**
     * Synchronized so two decodes cannot both pass the scannerAvailable check at once.
     */
    private synchronized void handleDecodeInternally(Result rawResult, Bitmap barcode) {
        if (!scanSeldenex) {
            if (scannerAvailable) {
                scannerAvailable = false;
                CharSequence displayContents = getDisplayContents(rawResult);
                String ean = displayContents.toString();
                boolean containsBarcode = false;
                countScannedProducts++;
                // Recipe tags take priority: a scanned EAN found in the recipe map opens
                // RecipeDetailActivity instead of a product lookup.
                if (recipesEANCodes != null && !recipesEANCodes.isEmpty() && recipesEANCodes.containsKey(ean)) {
                    Log.d("EAN code belongs to a recipe, show recipe details...");
                    getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_RECIPE,
                            TrackerEventAction.RECIPES_TAG_SCANNED, "", 1);
                    Intent intent = new Intent(getBaseContext(), RecipeDetailActivity.class);
                    intent.putExtra("recipeId", recipesEANCodes.get(ean));
                    intent.putExtra("recipe_from_tagging", true);
                    startActivity(intent);
                } else {
                    // True only for a special EAN whose sound was already played, which keeps the
                    // status line visible with the listen hint; otherwise the status line is
                    // hidden during lookup.
                    if (playEasterEggOrSound(ean)) {
                        statusMessage.setText(R.string.scanner_listen_easteregg);

                    } else {
                        statusMessage.setVisibility(View.INVISIBLE);
                    }
                    // Moves an already scanned EAN to the end of the list; the break right after
                    // changing the list is what keeps the for-each iterator from failing on the
                    // next step.
                    for (BarcodeProductWrapper wrap : barcodes) {
                        if (wrap.getEan().equals(ean)) {
                            barcodes.remove(wrap);
                            barcodes.add(wrap);
                            containsBarcode = true;
                            break;
                        }
                    }
                    if (!containsBarcode) {
                        // New EANs start unhandled until receivedBarcodeProduct reports them.
                        BarcodeProductWrapper barcodeProductWrapper = new BarcodeProductWrapper(ean, null);
                        barcodeProductWrapper.setHandled(false);
                        barcodes.add(barcodeProductWrapper);
                    }
                    String msg = getResources().getString(R.string.scanner_search);
                    msg = String.format(msg, ean);
                    showProgress(msg);
                    // The result arrives asynchronously in receivedBarcodeProduct or
                    // receivedBarcodeError, which close the progress dialog opened above.
                    productsManager.getProductFromBarcode(displayContents.toString());
                }

            }
            // Runs for every decode, accepted or not, and asks the handler to restart the preview
            // three seconds later.
            resetStatusView();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(R.id.restart_preview, 3000L);
            }
        } else {
            // Seldenex mode returns the cleaned display text to the caller and closes the scanner
            // without any sound or lookup.
            Intent intent = new Intent();
            intent.putExtra("seldenexNumber", getDisplayContents(rawResult).toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Picks the sound for a scan and returns whether the status line should keep the listen hint.
     * A count-based egg wins first. A special EAN plays its own sound on its first scan (returns
     * false); on later scans it plays again only while the screen is touched, otherwise a beep
     * (returns true). Example: a special EAN scanned a second time with no finger down beeps and
     * returns true.
     */
    private boolean playEasterEggOrSound(String EANCode) {
        boolean specialProduct = false;
        String easterEggTimes = scannerEasterEggs.getCountScannedItem(countScannedProducts);
        if (easterEggTimes != null) {
            // The egg is returned as a resource name and resolved here to a raw resource id in the
            // app package.
            setSound(getResources().getIdentifier(easterEggTimes, "raw", "com.eldevex.albertheijn"));
            playSoundAndVibrate();
        } else {
            Integer easterEggSpecial = scannerEasterEggs.getSpecialScannedItem(EANCode);
            if (easterEggSpecial != null) {
                if (!easterEggSoundsDao.isPlayed(easterEggSpecial)) {
                    setSound(easterEggSpecial);
                    // Recorded so the special sound plays unprompted only the first time its EAN
                    // is scanned.
                    easterEggSoundsDao.storeSoundPlayed(easterEggSpecial);
                    specialProduct = false;
                } else {
                    if (screenTouched) {
                        setSound(easterEggSpecial);
                    } else {
                        setSound(R.raw.beep);
                    }
                    specialProduct = true;

                }
                playSoundAndVibrate();
            } else {
                setSound(R.raw.beep);
                playSoundAndVibrate();

            }
        }
        return specialProduct;
    }

    private void showProgress(String text) {
        toaster.closeToast();
        // Cancelable so the user can close the dialog while waiting for a slow lookup.
        progressDialog = ProgressDialog.show(this, "", text);
        progressDialog.setCancelable(true);
    }

    /**
     * Uses ZXing's parsed display text with carriage returns removed; this string is the EAN used
     * for the recipe lookup, the list and the product lookup.
     */
    private CharSequence getDisplayContents(Result rawResult) {
        String contents;
        ParsedResult result = parseResult(rawResult);
        contents = result.getDisplayResult();
        contents = contents.replace("\r", "");
        return contents;
    }

    private ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }

    /**
     * Any failure to open the camera closes the screen. The decode handler is created only once
     * while the camera stays open, and onPause clears it so a new one is made on resume.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Log.w(ioe.toString());
            finish();
            return;
        } catch (RuntimeException e) {
            Log.e(e.toString());
            finish();
            return;
        }
        if (handler == null) {
            // Tells the handler whether a previous result is pending.
            boolean noLastResult = lastResult == null;
            handler = new ScannerActivityHandler(this, decodeFormats, characterSet, noLastResult);
        }
    }

    private void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void receivedBarcodeError(Object sender, String ean, AppieError error) {
        // Assumes showProgress opened the dialog for this lookup before the error arrived.
        progressDialog.dismiss();
        toaster.showToast(getResources().getString(R.string.scanner_unknown_subtitle),
                getResources().getString(R.string.scanner_unknown_title));
        // Scanning stays blocked for two seconds so the error toast can be read before the next
        // decode is accepted.
        statusMessage.postDelayed(new Runnable() {

            @Override
            public void run() {
                statusMessage.setText(R.string.scanner_help);
                statusMessage.setVisibility(View.VISIBLE);
                scannerAvailable = true;
            }
        }, 2000L);
    }

    @Override
    public void receivedBarcodeProduct(Object sender, String ean, BarcodeProduct product) {
        // Marks every stored entry with this EAN as handled.
        for (BarcodeProductWrapper productWrapper : barcodes) {
            if (ean.equals(productWrapper.getEan())) {
                productWrapper.setHandled(true);
            }
        }
        progressDialog.dismiss();
        toaster.showToast(getResources().getString(R.string.scanner_success_subtitle), product.getTitle());
        // Same two-second pause as the error path before the next scan is accepted.
        statusMessage.postDelayed(new Runnable() {

            @Override
            public void run() {
                statusMessage.setText(R.string.scanner_help);
                statusMessage.setVisibility(View.VISIBLE);
                scannerAvailable = true;
            }
        }, 2000L);
        // Adds the found product to the shopping list, passing "BAR" as the second argument.
        shoppingListManager.addShoppingListItem(product.getProduct(), "BAR");
        getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST,
                TrackerEventAction.MYLIST_BARCODESCANNED_ADD, "", 1);
    }

    @Override
    public void receivedBarcodeRecipes(Object sender, Map<String, String> result) {
        // Replaces any earlier map; later scans check against this one.
        recipesEANCodes = result;
    }

    private void playSoundAndVibrate() {
        // A sound already playing is not restarted, but the vibration still fires for every call.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);
    }

    public void onCompletion(MediaPlayer mp) {
        // Rewinds to the start so the next start plays the sound from the beginning.
        mediaPlayer.seekTo(0);
    }

    @Override
    protected String googleAnalyticsName() {
        // Screen name handed to the base class for analytics tracking.
        return "barcode_scanner";
    }
}
