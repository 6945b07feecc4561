/*
 * Memberless singleton; its only content is the shared INSTANCE reference.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

public final class QuirkHolder {
    @NotNull
    public static final QuirkHolder INSTANCE = new QuirkHolder();

}
