package com.eldevex.albertheijn.ui.component.provider;

import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.SpinnerImageManager;
import com.google.inject.Inject;

/**
 * Hands the image managers to the views that are not injected (the image views, made from layouts):
 * made once when the application's injector starts, it keeps the two for them.
 */
public class ImageManagerProvider {

    private static ImageManager imageManager;
    private static SpinnerImageManager spinnerImageManager;

    @Inject
    public ImageManagerProvider(ImageManager imageManager, SpinnerImageManager spinnerImageManager) {
        ImageManagerProvider.imageManager = imageManager;
        ImageManagerProvider.spinnerImageManager = spinnerImageManager;
    }

    public static ImageManager getImageManager() {
        return imageManager;
    }

    public static SpinnerImageManager getSpinnerImageManager() {
        return spinnerImageManager;
    }
}
