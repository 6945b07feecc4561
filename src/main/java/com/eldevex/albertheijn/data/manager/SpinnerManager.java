package com.eldevex.albertheijn.data.manager;

/**
 * The Spinner manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.SpinnerManagerImpl}.
 */
public interface SpinnerManager {

    void getSpinnerRows();
}
