/*
 * Loads challenge images into ImageView instances using a shared pool of two threads.
 * downloadImage chooses an order for the Image's three sizes from the screen density, and
 * downloadFromList takes the first non-null url in that order. tagAndSubmit then stores that url
 * as the view's tag and queues the download. downloadBitmap fetches the bytes through the
 * inherited execute, decodes them, and posts the bitmap to the view only if the view's tag still
 * equals that url. Every private step goes through the static dispatch, and views are held through
 * a WeakReference so that a pending download does not keep them alive.
 */
package com.adyen.threeds2.internal.api;

import runnables.ArticleContent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.adyen.threeds2.a_2;
import com.adyen.threeds2.internal.api.challenge.model.Image;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageDownloader extends Api {
   /**
    * nextState and dispatchState are counters that most methods rewrite modulo 128; they carry no
    * image data.
    */
   private static int nextState;
   public static final ImageDownloader INSTANCE;
   /**
    * A fixed pool of two threads, so at most two downloads run at once and further ones wait in
    * its queue.
    */
   private static final Executor executor;
   private static int dispatchState;

   private ImageDownloader() {
   }

   private static Object applyBitmap(Object[] params) {
      ImageView imageView = (ImageView)params[0];
      Bitmap bitmap = (Bitmap)params[1];
      int v1 = dispatchState;
      int v3 = v1 & 19;
      nextState = com.adyen.threeds2.internal.a_2.b((v1 | 19) & ~v3, ~(v3 << 1), 1, 128);
      // This sets the image directly without posting it, so it has to run on the thread that owns
      // the view.
      imageView.setImageBitmap(bitmap);
      int v7 = dispatchState;
      int v2 = v7 ^ 125;
      int v4 = ((v7 & 125) | v2) << 1;
      int v5 = -v2;
      int v9 = ((v4 | v5) << 1) - (v4 ^ v5);
      nextState = v9 % 128;
      if (v9 % 2 != 0) {
         throw null;
      }
      return null;
   }

   /**
    * This goes through dispatch to applyBitmap on the calling thread, so callers must already be
    * on the view's UI thread.
    */
   public static void showBitmap(ImageView imageView, Bitmap bitmap) {
      postBitmap(imageView, bitmap);
   }

   // Tags the view with its url and queues the download; a collected view is skipped.
   private static Object tagAndSubmit(Object[] params) {
      ImageDownloader self = (ImageDownloader)params[0];
      WeakReference weakRef = (WeakReference)params[1];
      String url = (String)params[2];
      int temp4a = dispatchState;
      int temp5a = temp4a & 21;
      int temp6a = ((temp4a ^ 21) | temp5a) << 1;
      int temp7a = -((temp4a | 21) & ~temp5a);
      int temp8a = (temp6a & temp7a) + (temp7a | temp6a);
      nextState = temp8a % 128;
      int parity = temp8a % 2;
      // The tag is written before the download is queued. A later request for the same view
      // overwrites it, and downloadBitmap then discards the older result when it arrives.
      try {
         if (parity == 0) {
            ((ImageView)weakRef.get()).setTag(url);
         } else {
            ((ImageView)weakRef.get()).setTag(url);
            int trap = 67 / 0;
         }
      } catch (NullPointerException e) {
         return null;
      }

      int temp15a = dispatchState + 102;
      nextState = (~temp15a + (temp15a << 1)) % 128;
      // The task captures only the url and the weak reference, so the worker thread never holds
      // the view strongly while it waits in the queue.
      executor.execute(() -> self.submitDownload(url, weakRef));
      int temp16b = nextState + 57;
      dispatchState = temp16b % 128;
      if (temp16b % 2 == 0) {
         int trap = 84 / 0;
      }
      return null;
   }

   // Starts the download of the first non-null url.
   private static Object downloadFromList(Object[] params) {
      ImageDownloader self = (ImageDownloader)params[0];
      ImageView imageView = (ImageView)params[1];
      String[] urls = (String[])params[2];
      int temp10a = dispatchState;
      int temp12a = ((temp10a | 58) << 1) - (temp10a ^ 58) - 1;
      nextState = temp12a % 128;
      int i;
      if (temp12a % 2 != 0) {
         i = 1;
      } else {
         i = 0;
      }

      // The loop bound is fixed at three, matching the three sizes that downloadImage passes. If
      // every url is null, nothing is queued and the view keeps its current image and tag.
      while (i < 3) {
         int temp6a = dispatchState;
         int tempC0 = temp6a & 77;
         int tempC1 = tempC0 + ((temp6a ^ 77) | tempC0);
         int tempC2 = tempC1 % 128;
         nextState = tempC2;
         String url;
         if (tempC1 % 2 != 0) {
            url = urls[i];
            int trap = 49 / 0;
         } else {
            url = urls[i];
         }

         if (url != null) {
            // These are the same arguments downloadTo uses, so this routes to tagAndSubmit. Only
            // the first non-null url is tagged and queued, and the search stops here.
            dispatch(new Object[]{self, new WeakReference<>(imageView), url}, -472812486, 472812489,
                  System.identityHashCode(self));
            int temp7a = nextState;
            int temp8a = temp7a & 85;
            int temp9a = -(-((temp7a ^ 85) | temp8a));
            dispatchState = ((temp8a & temp9a) + (temp9a | temp8a)) % 128;
            return null;
         }

         // moves on to the next url
         i = (i ^ 0xfffffff7) + ((i & ~8) << 1) + 10;
         int temp13a = tempC2 & 29;
         int temp14a = tempC2 | 29;
         dispatchState = ((temp13a & temp14a) + (temp13a | temp14a)) % 128;
      }

      int temp17 = dispatchState + 123;
      nextState = temp17 % 128;
      if (temp17 % 2 != 0) {
         throw null;
      }
      return null;
   }

   private void downloadFallbacks(ImageView imageView, String... urls) {
      dispatch(new Object[]{this, imageView, urls}, -1129747840, 1129747840, System.identityHashCode(this));
   }

   private static void postBitmap(ImageView imageView, Bitmap bitmap) {
      dispatch(new Object[]{imageView, bitmap}, 1826125429, -1826125427, (int)System.currentTimeMillis());
   }

   // The three int arguments together select which handler runs.
   public static Object dispatch(Object[] params, int selector, int variant, int nonce) {
      // The formula reduces to selector + variant; nonce cancels out. For example, -472812486 +
      // 472812489 = 3 selects tagAndSubmit, a sum of 1 selects downloadBitmap, and 2 selects
      // applyBitmap. Any other sum, such as the 0 from downloadFallbacks, falls through to
      // downloadFromList.
      int v1 = ~selector;
      int v2 = ~variant;
      int v3 = ~nonce;

      int v4 = (~(v2 | v3) | v1) * 68
            + (~(variant | (v1 | v3)) * -68 + ((~(selector | variant) | ~(v1 | v2 | v3) | ~(nonce | variant)) * -68
            + (variant * -67 + selector * 69)));
      if (v4 == 1) {
         return downloadBitmap(params);
      } else if (v4 == 2) {
         return applyBitmap(params);
      } else {
         return v4 == 3 ? tagAndSubmit(params) : downloadFromList(params);
      }
   }

   // Fetches the image and shows it if the view still waits for this url.
   private static Object downloadBitmap(Object[] params) {
      ImageDownloader self = (ImageDownloader)params[0];
      String url = (String)params[1];
      WeakReference weakRef = (WeakReference)params[2];

      byte[] body;
      ImageView imageView;
      try {
         // This runs on a pool thread through submitDownload. An IOException from the request
         // drops the image without any callback. The view is read from the weak reference only
         // after the body arrives, so a view collected in the meantime is skipped.
         body = self.execute(new Request.Builder().url(url).get().build()).getBody();
         imageView = (ImageView)weakRef.get();
      } catch (IOException e) {
         return null;
      }

      if (imageView != null) {
         int temp1b = nextState;
         int temp4b = (temp1b ^ 5) + ((temp1b & 5) << 1);
         dispatchState = temp4b % 128;
         if (temp4b % 2 == 0) {
            imageView.getTag().equals(url);
            throw null;
         }
         // This check compares against the tag written by tagAndSubmit. If the view has since been
         // tagged with another url, this stale result is thrown away, so responses arriving out of
         // order cannot overwrite a newer image.
         if (imageView.getTag().equals(url)) {
            // Decoding happens on the worker thread. BitmapFactory returns null when the bytes are
            // not a decodable image, and that null is still handed on.
            Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            // View.post queues the runnable on the view's UI thread, because the worker thread
            // must not touch the view directly.
            imageView.post(new ArticleContent(1, imageView, bitmap));
            int temp8b = nextState;
            dispatchState = com.adyen.threeds2.internal.a_2.b((temp8b | 110) << 1, temp8b ^ 110, 1, 128);
         }
      }

      int temp10b = nextState;
      int temp11b = temp10b & 15;
      int temp12b = (((temp10b ^ 15) | temp11b) << 1) - ((temp10b | 15) & ~temp11b);
      dispatchState = temp12b % 128;
      if (temp12b % 2 == 0) {
         throw null;
      }
      return null;
   }

   public final void downloadImage(ImageView imageView, Image image) {
      int temp1c = dispatchState + 72;
      int temp2c = ~temp1c + (temp1c << 1);
      int temp3c = temp2c % 128;
      nextState = temp3c;
      if (temp2c % 2 != 0) {
         throw null;
      }

      // A null view or a null image makes the call a no-op.
      if (imageView != null && image != null) {
         int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
         // The density bucket sets the order in which sizes are tried. Above 320 dpi the order is
         // extra-high, high, medium. Above 240 it is high, medium, extra-high. Otherwise it is
         // medium, high, extra-high. For example, a 280 dpi screen fails the first test, passes
         // the second, and tries the high url first.
         if (dpi > 320) {
            int temp5c = nextState;
            int temp7c = ((temp5c ^ 97) | (temp5c & 97)) << 1;
            int temp6c = -((97 & ~temp5c) | (temp5c & ~97));
            int temp8c = (temp7c ^ temp6c) + ((temp6c & temp7c) << 1);
            dispatchState = temp8c % 128;
            if (temp8c % 2 == 0) {
               String[] tempUrls3 = new String[4];
               tempUrls3[0] = image.getExtraHigh();
               tempUrls3[0] = image.getHigh();
               tempUrls3[2] = image.getMedium();
               dispatch(new Object[]{this, imageView, tempUrls3}, -1129747840, 1129747840, System.identityHashCode(this));
            } else {
               dispatch(new Object[]{this, imageView,
                     new String[]{image.getExtraHigh(), image.getHigh(), image.getMedium()}}, -1129747840, 1129747840,
                     System.identityHashCode(this));
            }

            int temp9c = dispatchState;
            int temp10 = temp9c | 55;
            nextState = ((temp10 << 1) - (~(temp9c & 55) & temp10)) % 128;
            return;
         }

         if (dpi > 240) {
            int temp11c = dispatchState;
            int temp14c = (temp11c ^ 119) + ((temp11c & 119) << 1);
            nextState = temp14c % 128;
            if (temp14c % 2 != 0) {
               String[] tempUrls2 = new String[3];
               tempUrls2[1] = image.getHigh();
               tempUrls2[1] = image.getMedium();
               tempUrls2[3] = image.getExtraHigh();
               dispatch(new Object[]{this, imageView, tempUrls2}, -1129747840, 1129747840, System.identityHashCode(this));
            } else {
               dispatch(new Object[]{this, imageView,
                     new String[]{image.getHigh(), image.getMedium(), image.getExtraHigh()}}, -1129747840, 1129747840,
                     System.identityHashCode(this));
            }

            int temp15c = nextState;
            int temp16c = temp15c & 73;
            dispatchState = com.adyen.threeds2.internal.a_2.b(temp16c, ~-(-((temp15c ^ 73) | temp16c)), 1, 128);
            return;
         }

         String[] tempUrls1 = {image.getMedium(), image.getHigh(), image.getExtraHigh()};
         dispatch(new Object[]{this, imageView, tempUrls1}, -1129747840, 1129747840, System.identityHashCode(this));

         int temp0 = nextState;
         int temp1 = (temp0 ^ 106) + ((temp0 & 106) << 1) - 1;
         dispatchState = temp1 % 128;
         if (temp1 % 2 == 0) {
            throw null;
         }
         return;
      }

      temp3c += 55;
      dispatchState = temp3c % 128;
      if (temp3c % 2 == 0) {
         throw null;
      }
   }

   @Override
   public final int getConnectTimeout() {
      int temp17 = dispatchState;
      int temp18 = temp17 ^ 47;
      int temp19 = (temp17 & 47) << 1;
      int temp20 = (temp18 ^ temp19) + ((temp19 & temp18) << 1);
      int temp21 = temp20 % 128;
      nextState = temp21;
      if (temp20 % 2 != 0) {
         throw null;
      }
      // The value comes from a static field of Api, so every subclass that reads it shares the
      // same connect timeout.
      int temp23 = Api.isCompatVectorFromResourcesEnabled;
      int temp24 = temp21 & 93;
      int temp25 = (temp21 ^ 93) | temp24;
      int temp26 = ((temp24 | temp25) << 1) - (temp25 ^ temp24);
      dispatchState = temp26 % 128;
      if (temp26 % 2 == 0) {
         int trap = 36 / 0;
      }
      return temp23;
   }

   @Override
   public final int getReadTimeout() {
      int temp24 = nextState;
      int temp25 = temp24 + 109;
      dispatchState = temp25 % 128;
      if (temp25 % 2 == 0) {
         throw null;
      }
      // Like the connect timeout, this value comes from a shared static field of Api rather than
      // being set per downloader.
      return Api.CipherOutputStream_2;
   }

   private void submitDownload(String url, WeakReference<ImageView> weakRef) {
      // A sum of 1 routes to downloadBitmap on the current thread; tagAndSubmit calls this from
      // the executor.
      dispatch(new Object[]{this, url, weakRef}, 1736011540, -1736011539, System.identityHashCode(this));
   }

   private void downloadTo(WeakReference<ImageView> weakRef, String url) {
      dispatch(new Object[]{this, weakRef, url}, -472812486, 472812489, System.identityHashCode(this));
   }

   static {
      dispatchState = 1;
      // The single shared instance, since the constructor is private.
      INSTANCE = new ImageDownloader();
      executor = Executors.newFixedThreadPool(2);
      int state = nextState;
      dispatchState = a_2.a(state ^ 80, (state & 80) << 1, 1, 128);
   }
}
