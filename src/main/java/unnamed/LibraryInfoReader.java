/*
 * Combines a JSON deserializer for a three-string library record with an invoke hook and small
 * string and Composer helpers. read walks one JSON object, keeps the arch, libraryName and buildId
 * strings, skips every other key, and builds a LibraryInfoValue only when all three were present.
 * Otherwise it throws IllegalStateException naming each missing key. The kind set by each
 * constructor affects only invoke, which casts its receiver to CollectionHolder for kind 2 and to
 * Payload for kinds 1 and 3.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import text.Strings;

import buildinfo.LibraryInfoValue;

import json.JsonAdapter;

import hooks.Hooks;

import playback.AuthorizationStatusEnumAdapter;

import app.collections3.CollectionHolder;

import streams.Sink;
import streams.Source;

import callbacks.Callbacks;

import analytics.Payload;

import android.util.JsonReader;

import java.io.IOException;

public final class LibraryInfoReader implements JsonAdapter.Deserializer, Hooks.Hook, Callbacks.Callback2 {
    public final int kind;

    public LibraryInfoReader() {
        this.kind = 1;
    }

    public LibraryInfoReader(Payload.Builder builder, AuthorizationStatusEnumAdapter authorizationStatusEnumAdapter) {
        this.kind = 3;
    }

    public LibraryInfoReader(CollectionHolder.Listener listener, Source source, Sink sink) {
        this.kind = 2;
    }

    /**
     * Calls L, then x(key), and returns whatever y yields.
     */
    public static Object groupValue(int key, Composer composer) {
        composer.L();
        composer.x(key);
        return composer.y();
    }

    /**
     * For example, prefixed(42, "id=") gives "id=42", and a null value appends the text "null".
     */
    public static String prefixed(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; wrapNumber(3, "[",
     * "]") holds "[3]".
     */
    public static StringBuilder wrapNumber(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // materialPlatformVersion holds the arch value, variantName the libraryName and fileName
        // the buildId; each stays null until its key is read.
        String materialPlatformVersion = null;
        String variantName = null;
        String fileName = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A key that repeats overwrites the value read for it earlier, so the last occurrence
            // wins.
            switch (name) {
                case "arch": {
                    String arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    materialPlatformVersion = arch;
                    break;
                }
                case "libraryName": {
                    String libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    variantName = libraryName;
                    break;
                }
                case "buildId": {
                    String buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    fileName = buildId;
                    break;
                }
                default: {
                    // skipValue consumes the whole value, including nested objects or arrays,
                    // keeping the reader aligned on the next name.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Example: an object holding only arch leaves the builder as " libraryName buildId", with
        // each missing name given a leading space, and that text is handed to Strings.withPrefix
        // with the message prefix.
        if (materialPlatformVersion == null || variantName == null || fileName == null) {
            StringBuilder sb = new StringBuilder();
            if (materialPlatformVersion == null) {
                sb.append(" arch");
            }
            if (variantName == null) {
                sb.append(" libraryName");
            }
            if (fileName == null) {
                sb.append(" buildId");
            }
            throw new IllegalStateException(Strings.withPrefix(sb, "Missing required properties:"));
        } else {
            return new LibraryInfoValue(materialPlatformVersion, variantName, fileName);
        }
    }

    @Override
    public void invoke(Object receiver) {
        switch (kind) {
            case 2:
                ((CollectionHolder) receiver).getClass();
                break;
            default:
                ((Payload) receiver).getClass();
                break;
        }
    }
}
