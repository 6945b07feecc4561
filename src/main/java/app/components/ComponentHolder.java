package app.components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager as the hand-copied Hilt bases implement it, under the name they
 * override: component() is their generatedComponent(), which Hilt's entry points read.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
