package com.eldevex.albertheijn.data.manager;

/**
 * The {@link ImageManager} of the recipe spinner's images, apart from the others. Implemented by
 * {@link com.eldevex.albertheijn.data.manager.impl.SpinnerImageManagerImpl}.
 */
public interface SpinnerImageManager extends ImageManager {
}
