/*
 * Holds a 320x240 preview Size, a shared FlagHolder built with false, and the
 * CameraCharacteristicsInfo that CameraQuirks.quirks.b returns when an instance is constructed.
 */
package workaround;

import android.util.Size;

import flags.FlagHolder;

import quirk.CameraCharacteristicsInfo;
import quirk.CameraQuirks;

public final class CameraConstants {
    public static final Size PREVIEW_SIZE = new Size(320, 240);

    public static final FlagHolder DEFAULT_FLAGS =
            new FlagHolder(false);

    public final CameraCharacteristicsInfo characteristics;

    public CameraConstants() {
        characteristics = CameraQuirks.quirks.b(CameraCharacteristicsInfo.class);
    }
}
