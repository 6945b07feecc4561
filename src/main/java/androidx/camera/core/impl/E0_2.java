package androidx.camera.core.impl;

import androidx.annotation.NonNull;

import app.ui.glue.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks the use cases of a camera with their state flags, keyed by use case id.
 */
public final class E0_2 {

    private static final String TAG = "UseCaseAttachState";

    /** The ID of the camera the use cases belong to. */
    public final String a;

    /**
     * Use cases with their state, kept in the order they were added.
     */
    public final java.util.LinkedHashMap<String, a_2> b = new java.util.LinkedHashMap<>();

    public E0_2(@NonNull String cameraId) {
        this.a = cameraId;
    }

    /**
     * Returns a builder to which every use case whose {@link a_2#c} flag is set has been added.
     */
    @NonNull
    public final w0_2.f_2 a() {
        w0_2.f_2 sessionConfigBuilder = new w0_2.f_2();
        ArrayList useCaseConfigsNames = new ArrayList();
        // Iteration follows insertion order, so use cases reach the builder in the order they were
        // added.
        for (Map.Entry<String, a_2> entry : b.entrySet()) {
            a_2 useCaseEntry = entry.getValue();
            if (useCaseEntry.c) {
                sessionConfigBuilder.a(useCaseEntry.a);
                useCaseConfigsNames.add(entry.getKey());
            }
        }
        Logger2.log(TAG, "All use case: " + useCaseConfigsNames + " for camera: " + a);
        return sessionConfigBuilder;
    }

    /**
     * Get an unmodifiable {@link Collection} of the {@link w0_2}s whose {@link a_2#c} flag is set.
     */
    @NonNull
    public final Collection<w0_2> b() {
        ArrayList useCases = new ArrayList();
        for (Map.Entry<String, a_2> entry : b.entrySet()) {
            if (entry.getValue().c) {
                useCases.add(entry.getValue().a);
            }
        }
        // This is a snapshot: later changes to b are not reflected, and callers cannot modify it.
        return java.util.Collections.unmodifiableCollection(useCases);
    }

    /**
     * Get an unmodifiable {@link Collection} of the configs whose {@link a_2#c} flag is set.
     */
    @NonNull
    public final Collection<G0_2<?>> c() {
        ArrayList configs = new ArrayList();
        for (Map.Entry<String, a_2> entry : b.entrySet()) {
            if (entry.getValue().c) {
                configs.add(entry.getValue().b);
            }
        }
        return java.util.Collections.unmodifiableCollection(configs);
    }

    /** Returns {@code true} if the use case is known and its {@link a_2#c} flag is set. */
    public final boolean d(@NonNull String useCaseId) {
        // Unknown ids report false rather than failing.
        if (!b.containsKey(useCaseId)) {
            return false;
        }

        return ((a_2) b.get(useCaseId)).c;
    }

    /** Replaces a known use case, keeping its state flags. */
    public final void e(
            @NonNull String useCaseId, @NonNull w0_2 useCase, @NonNull G0_2<?> config) {
        // An unknown id is ignored; this method never adds a new entry.
        if (!b.containsKey(useCaseId)) {
            return;
        }

        a_2 useCaseToUpdate = new a_2(useCase, config);
        a_2 currentUseCaseInfo = (a_2) b.get(useCaseId);
        // Flags c and d are carried over so that replacing a use case does not reset its state.
        useCaseToUpdate.c = currentUseCaseInfo.c;
        useCaseToUpdate.d = currentUseCaseInfo.d;

        // put on an existing key keeps the entry's position in b.
        b.put(useCaseId, useCaseToUpdate);
    }

    /**
     * Pairs a use case with its config; fields a and b are fixed, while flags c and d change.
     */
    public static final class a_2 {
        @NonNull public final w0_2 a;
        @NonNull public final G0_2<?> b;

        /**
         * Both flags start false, so a new entry is left out of a(), b() and c() until c is set.
         */
        public boolean c = false;

        public boolean d = false;

        public a_2(@NonNull w0_2 useCase, @NonNull G0_2<?> config) {
            this.a = useCase;
            this.b = config;
        }
    }
}
