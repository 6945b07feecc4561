/*
 * Extends camera details with methods returning a string, size lists for an int argument, an r0_2
 * and another A_2.
 */
package androidx.camera.core.impl;

import android.util.Size;

import androidx.annotation.NonNull;

import app.ui.glue.CameraDetails;

import java.util.List;

public interface A_2 extends CameraDetails {
    @NonNull
    String b();

    @NonNull
    List<Size> d(int i);

    @NonNull
    r0_2 e();

    @NonNull
    List<Size> f(int i);

    @NonNull
    A_2 g();
}
