package com.eldevex.albertheijn.guice;

import android.app.Application;
import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Provider;

/**
 * The injector's own context (the context of the screen in scope) and application.
 */
public class ContextProviderImpl implements ContextProvider {

    @Inject private Provider<Context> contextProvider;
    @Inject private Application application;

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public Application getApplication() {
        return application;
    }
}
