package com.eldevex.albertheijn.guice;

import android.app.Application;
import android.content.Context;

/**
 * Hands the injected helpers the current context and the application.
 */
public interface ContextProvider {

    Context getContext();

    Application getApplication();
}
