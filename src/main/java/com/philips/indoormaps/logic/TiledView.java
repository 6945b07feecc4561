/*
 * Renders a map layer from a pyramid of 256-pixel tiles at the zoom level that matches the current
 * transform scale. setLayer builds a TileTree holding the tile rectangles of each zoom level and a
 * heap-bounded TileCache. onDraw finds the visible part of the layer, takes each tile from the
 * cache and queues missing ones to a background decode thread. While it waits, it shows a cropped
 * cached ancestor or any cached descendants. The decode thread lives from attach to detach.
 * Detaching also drops the cache, so no tiles appear until setLayer runs again.
 */
package com.philips.indoormaps.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;

import java.util.Arrays;
import java.util.Locale;

@SuppressLint("Instantiatable")
public final class TiledView extends View {
    public MapSheet tileLayer;
    public TileTree tileTree;
    public int layerWidth, layerHeight;
    public MapTransform transform = new MapTransform();
    public final MapTransform scratchMatrix = new MapTransform();
    public final RectF layerRect = new RectF(), viewRect = new RectF();
    public final Rect tileRect = new Rect(), tileSrcRect = new Rect();
    public TileCache tileCache;
    public HandlerThread decodeThread;
    public Handler decodeHandler;

    public final void setLayer(final MapSheet layer) {
        this.tileLayer = layer;
        final Size size = layer.maxZoomLevelSize;
        this.layerWidth = size.getWidth();
        final Size maxSize = layer.maxZoomLevelSize;
        this.layerHeight = maxSize.getHeight();
        this.tileTree = new TileTree(layer.minZoomLevel, this.layerWidth, this.layerHeight);
        // register the tiles of every zoom level above the minimum one
        for (int zoomLevel = layer.minZoomLevel + 1; zoomLevel <= layer.maxZoomLevel; zoomLevel++) {
            // Tile side in max-zoom pixels is 256 × 2^(max − zoom). With max 20, zoom 18 gives
            // 1024, and max zoom itself gives 256.
            final int k = (int) (256.0f * Math.pow(2.0, layer.maxZoomLevel - zoomLevel));
            for (int i = 0; i <= this.layerWidth; i += k) {
                for (int j = 0; j <= this.layerHeight; j += k) {
                    final int row = j / k;
                    final int column = i / k;
                    // Tiles on the right and bottom edges are clipped to the layer size.
                    final Rect rect = new Rect(i, j, (i + k > this.layerWidth) ? this.layerWidth : (i + k), (j + k > this.layerHeight) ? this.layerHeight : (j + k));
                    final TileTree tileTree = this.tileTree;
                    tileTree.insert(tileTree.root, rect, zoomLevel, row, column);
                }
            }
        }
        // Gives the cache a budget of a third of the maximum heap size.
        this.tileCache = new TileCache((int) (Runtime.getRuntime().maxMemory() / 3));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final MapSheet layer = this.tileLayer;
        if (layer != null) {
            canvas.save();
            // After this concat, tile rectangles in layer coordinates land in the right place on
            // screen.
            canvas.concat(this.transform);
            this.viewRect.set(0.0f, 0.0f, this.getMeasuredWidth(), this.getMeasuredHeight());
            MapTransform mapTransform = this.scratchMatrix;
            final RectF rectF = this.layerRect;
            final RectF viewRect = this.viewRect;
            // The view bounds pass through scratchMatrix into layerRect, which the rest of the
            // method treats as the visible area in layer coordinates.
            mapTransform.mapRect(rectF, viewRect);
            mapTransform = this.transform;
            float factor = mapTransform.getScale();
            // The zoom offset is log2 of the scale, rounded. Example: scale 0.25 gives offset -2,
            // zoom max − 2, factor 4 and tileSize 1024; scale 0.3 rounds to the same level.
            final int zoomOffset = (int) Math.round(Math.log(factor) / Math.log(2.0));
            final int zoomLevel = layer.maxZoomLevel + zoomOffset;
            factor = (float) Math.pow(2.0, layer.maxZoomLevel - zoomLevel);
            final int tileSize = (int) (256.0f * factor);
            // Snaps the visible range down to the tile grid and clamps it to the layer.
            int startX = (int) (rectF.left / tileSize) * tileSize;
            if (startX < 0) {
                startX = 0;
            }
            int endX = (int) (rectF.right / tileSize) * tileSize;
            if (endX > this.layerWidth) {
                endX = this.layerWidth;
            }
            int startY = (int) (rectF.top / tileSize) * tileSize;
            if (startY < 0) {
                startY = 0;
            }
            int endY = (int) (rectF.bottom / tileSize) * tileSize;
            if (endY > this.layerHeight) {
                endY = this.layerHeight;
            }
            int x = startX;
            while (x <= endX) {
                for (int y = startY; y <= endY; y += tileSize) {
                    final Rect tileRect = this.tileRect;
                    int right;
                    if (x + tileSize > this.layerWidth) {
                        right = this.layerWidth;
                    }
                    else {
                        right = x + tileSize;
                    }
                    final int nextY = y + tileSize;
                    int bottom;
                    if (nextY > this.layerHeight) {
                        bottom = this.layerHeight;
                    }
                    else {
                        bottom = nextY;
                    }
                    tileRect.set(x, y, right, bottom);
                    final TileTree tileTree = this.tileTree;
                    final TileTree.TileNode node = tileTree.findNode(tileTree.root, tileRect);
                    // A visible tile that is missing is queued for decoding; in the meantime the
                    // code below fills its area.
                    final Bitmap bitmap = this.getTile(node.zoomLevel, node.column, node.row, true);
                    if (bitmap == null) {
                        TileTree.TileNode parent = node;
                        boolean found = false;
                        // Searches at most three ancestor levels and only checks the cache,
                        // without queuing ancestors.
                        int remaining = 3;
                        searchParents: {
                            while (true) {
                                final int nextRemaining = remaining - 1;
                                if (remaining <= 0) {
                                    break;
                                }
                                parent = parent.parent;
                                if (parent == null) {
                                    break;
                                }
                                final Bitmap parentBitmap = this.getTile(parent.zoomLevel, parent.column, parent.row, false);
                                if (parentBitmap != null) {
                                    // draw the part of the cached parent tile that covers this tile
                                    final Rect parentRect = parent.rect;
                                    // Crops the ancestor's bitmap, assuming it is 256 pixels per
                                    // side. Example: a 1024-wide parent and a 256-wide node give
                                    // ratio 4 and srcSize 64. A node offset (512, 256) inside the
                                    // parent gives column 2, row 1, so the source is (128,
                                    // 64)–(192, 128).
                                    final float ratio = (float)parentRect.width() / (float)node.rect.width();
                                    final int srcSize = (int)(256.0f / ratio);
                                    final Rect nodeRect = node.rect;
                                    final int srcColumn = (nodeRect.left - parentRect.left) / nodeRect.width();
                                    final int srcRow = (nodeRect.top - parentRect.top) / nodeRect.height();
                                    canvas.drawBitmap(parentBitmap, new Rect(srcColumn * srcSize, srcRow * srcSize, (srcColumn + 1) * srcSize, (srcRow + 1) * srcSize), nodeRect, null);
                                    found = true;
                                    break searchParents;
                                }
                                remaining = nextRemaining;
                            }
                            // Reached only when the loop ends without a hit.
                            found = false;
                        }
                        if (!found) {
                            this.drawFallbackTiles(canvas, node, 3);
                        }
                    }
                    else {
                        this.tileSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        // The whole bitmap is stretched onto node.rect in layer coordinates, so
                        // clipped edge tiles are scaled to fit.
                        canvas.drawBitmap(bitmap, this.tileSrcRect, node.rect, null);
                    }
                }
                x += tileSize;
            }
            canvas.restore();
        }
    }

    /**
     * Draws cached children and recurses into missing ones without queuing decodes. Called with
     * depth 3, it reaches up to four levels below the node.
     */
    public final void drawFallbackTiles(final Canvas canvas, final TileTree.TileNode tileNode, final int depth) {
        for (final TileTree.TileNode child : tileNode.children) {
            final Bitmap bitmap = this.getTile(child.zoomLevel, child.column, child.row, false);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), child.rect, null);
            }
            else {
                if (depth <= 0) {
                    continue;
                }
                this.drawFallbackTiles(canvas, child, depth - 1);
            }
        }
    }

    public TiledView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public final Bitmap getTile(final int zoomLevel, final int column, final int row, final boolean requestIfMissing) {
        final Locale english = Locale.ENGLISH;
        // The key has the form zoom_column_row; zoom 18, column 3, row 7 gives "18_3_7". The
        // English locale keeps the digits ASCII on every device.
        final String format = String.format(english, "%d_%d_%d", Arrays.copyOf(new Object[] { zoomLevel, column, row }, 3));
        final TileCache tileCache = this.tileCache;
        Bitmap bitmap;
        if (tileCache != null) {
            bitmap = tileCache.get(format);
        }
        else {
            bitmap = null;
        }
        // A tile can be queued more than once while it is missing; TileDecodeTask skips keys that
        // are already cached.
        if (bitmap == null && requestIfMissing) {
            final Handler decodeHandler = this.decodeHandler;
            if (decodeHandler != null) {
                decodeHandler.post(new TileDecodeTask(format, zoomLevel, column, row));
            }
        }
        return bitmap;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final HandlerThread decodeThread = new HandlerThread("decode-worker");
        decodeThread.start();
        // The decode handler runs tasks in order on a single worker thread.
        this.decodeHandler = new Handler(decodeThread.getLooper());
        this.decodeThread = decodeThread;
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            final HandlerThread decodeThread = this.decodeThread;
            if (decodeThread != null) {
                decodeThread.quit();
                // quit stops the looper, which drops queued tasks. join waits for a running task
                // to finish before the fields are cleared.
                decodeThread.join();
            }
            this.decodeThread = null;
            this.decodeHandler = null;
            // With the cache gone, getTile returns null and decode tasks do nothing.
            this.tileCache = null;
        }
        catch (InterruptedException ex) {
            Log.d("ZZZ", ex.getMessage(), ex);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the decode thread. It fetches one tile from the layer's provider, stores it in the
     * cache while holding the cache's bitmaps map lock, and asks the view to redraw.
     */
    public final class TileDecodeTask implements Runnable
    {
        public final String tileKey;
        public final int zoomLevel;
        public final int column;
        public final int row;

        @Override
        public void run() {
            final TileCache tileCache = TiledView.this.tileCache;
            // Skips the work if the cache has been dropped or the tile was already decoded by an
            // earlier duplicate task.
            if (tileCache != null && tileCache.get(this.tileKey) == null) {
                final MapSheet tileLayer = TiledView.this.tileLayer;
                Bitmap tile;
                if (tileLayer != null) {
                    final MapSheet.TileSource tileSource = tileLayer.tileSource;
                    final int layerId = tileLayer.id;
                    // The layer's tile source must be a MapTileSource, or the cast throws.
                    final MapTileSource source = (MapTileSource) tileSource;
                    tile = source.tileProvider.getTile(source.sourceId, layerId, this.zoomLevel, this.column, this.row);
                }
                else {
                    tile = null;
                }
                if (tile != null) {
                    synchronized (tileCache.bitmaps) {
                        tileCache.bitmaps.put(this.tileKey, tile);
                    }
                }
                // postInvalidate is the form usable off the UI thread. The next onDraw finds the
                // new tile in the cache.
                TiledView.this.postInvalidate();
            }
        }

        public TileDecodeTask(final String tileKey, final int zoomLevel, final int column, final int row) {
            this.tileKey = tileKey;
            this.zoomLevel = zoomLevel;
            this.column = column;
            this.row = row;
        }
    }
}
