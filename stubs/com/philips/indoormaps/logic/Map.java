// Stands in for the indoor map SDK's map file parser, whose native engine no source holds. This one
// reads the map as JSON from the given offset of the file:
// {"version": "...", "floors": [{"floorLevel": 0, "sheets": [{"id": 1, "width": 1024, "height": 768,
//   "minZoomLevel": 0, "maxZoomLevel": 2, "image": "<Base64 PNG of the sheet at its largest zoom>",
//   "anchors": [{"x": 0, "y": 0, "longitude": 4.9, "latitude": 52.3}, {...}]}]}]}
// Floors are kept in ascending level order.
package com.philips.indoormaps.logic;

import android.util.Log;
import android.util.Size;

import com.philips.indoormaps.map.AnchorPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Map {
    private final List<MapFloor> floors = new ArrayList<>();
    private String version;
    private boolean valid;

    public Map(String fileName, int offsetToFileJson) {
        try (InputStream input = new FileInputStream(fileName)) {
            long skipped = 0;
            while (skipped < offsetToFileJson) {
                long n = input.skip(offsetToFileJson - skipped);
                if (n <= 0) {
                    return;
                }
                skipped += n;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            parse(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
            valid = !floors.isEmpty();
        } catch (IOException | JSONException e) {
            Log.e("Map", "Couldn't read the map " + fileName, e);
            floors.clear();
        }
    }

    private void parse(JSONObject json) throws JSONException {
        version = json.optString("version", "");
        JSONArray floorsJson = json.getJSONArray("floors");
        for (int i = 0; i < floorsJson.length(); i++) {
            JSONObject floorJson = floorsJson.getJSONObject(i);
            MapFloor floor = new MapFloor(floorJson.getInt("floorLevel"));
            JSONArray sheetsJson = floorJson.getJSONArray("sheets");
            for (int j = 0; j < sheetsJson.length(); j++) {
                floor.sheets.add(parseSheet(sheetsJson.getJSONObject(j)));
            }
            if (!floor.sheets.isEmpty()) {
                floors.add(floor);
            }
        }
        Collections.sort(floors, (a, b) -> Integer.compare(a.floorLevel, b.floorLevel));
    }

    private static MapSheet parseSheet(JSONObject json) throws JSONException {
        JSONArray anchors = json.getJSONArray("anchors");
        Size size = new Size(json.getInt("width"), json.getInt("height"));
        MapSheet sheet = new MapSheet(json.optInt("id"), size, anchor(anchors.getJSONObject(0)),
                anchor(anchors.getJSONObject(1)), json.optInt("minZoomLevel"), json.optInt("maxZoomLevel"));
        sheet.tileSource = new MapTileSource(sheet.id,
                new MapTileSource.ImageTileProvider(json.optString("image", ""), sheet));
        return sheet;
    }

    private static AnchorPoint anchor(JSONObject json) throws JSONException {
        return new AnchorPoint((float) json.getDouble("x"), (float) json.getDouble("y"),
                json.getDouble("longitude"), json.getDouble("latitude"));
    }

    public boolean isValid() {
        return valid;
    }

    int getFloorsCount() {
        return floors.size();
    }

    MapFloor getFloorAtIndex(int index) {
        return floors.get(index);
    }

    String getVersion() {
        return version;
    }

    /** The native engine's map; this parser has none. */
    long getMapPointer() {
        return 0;
    }
}
