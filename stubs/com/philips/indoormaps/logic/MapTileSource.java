// Stands in for the indoor map SDK's tile source: 256-pixel tiles cut from the sheet's picture.
package com.philips.indoormaps.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;

final class MapTileSource implements MapSheet.TileSource {
    interface TileProvider {
        Bitmap getTile(int sourceId, int layerId, int zoomLevel, int column, int row);
    }

    final int sourceId;
    final TileProvider tileProvider;

    MapTileSource(int sourceId, TileProvider tileProvider) {
        this.sourceId = sourceId;
        this.tileProvider = tileProvider;
    }

    /**
     * Tiles of one Base64 PNG of the sheet at its largest zoom level; a sheet without a picture is a
     * plain floor.
     */
    static final class ImageTileProvider implements TileProvider {
        private static final int FLOOR_COLOR = 0xFFEEEEEE;

        private final String encoded;
        private final MapSheet sheet;
        private Bitmap image;

        ImageTileProvider(String encoded, MapSheet sheet) {
            this.encoded = encoded;
            this.sheet = sheet;
        }

        @Override
        public synchronized Bitmap getTile(int sourceId, int layerId, int zoomLevel, int column, int row) {
            if (image == null && !encoded.isEmpty()) {
                byte[] png = Base64.decode(encoded, Base64.DEFAULT);
                image = BitmapFactory.decodeByteArray(png, 0, png.length);
            }
            int width = image != null ? image.getWidth() : sheet.maxZoomLevelSize.getWidth();
            int height = image != null ? image.getHeight() : sheet.maxZoomLevelSize.getHeight();
            // A tile's side in largest-zoom pixels: 256 at the largest level, doubling per level below.
            int side = (int) (256 * Math.pow(2, sheet.maxZoomLevel - zoomLevel));
            Rect source = new Rect(column * side, row * side,
                    Math.min((column + 1) * side, width), Math.min((row + 1) * side, height));
            if (source.isEmpty()) {
                return null;
            }
            // An edge tile keeps the proportions of its clipped part, as the view stretches it over that part.
            float scale = 256f / side;
            Rect target = new Rect(0, 0, Math.max(1, Math.round(source.width() * scale)),
                    Math.max(1, Math.round(source.height() * scale)));
            Bitmap tile = Bitmap.createBitmap(target.width(), target.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tile);
            canvas.drawColor(FLOOR_COLOR);
            if (image != null) {
                canvas.drawBitmap(image, source, target, null);
            }
            return tile;
        }
    }
}
