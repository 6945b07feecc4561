/*
 * Abstract component type combining context checking, view-model and service providers, and widget
 * and error-reporting contracts. Because it includes ApplicationInitializer, a concrete subclass
 * must implement initialize, the call BaseApplication makes on its component.
 */
package app.di2;

import app.context.ContextCheck;

import app.viewmodel.LazyViewModel;
import app.viewmodel.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponent;

import app.widget.WidgetComponent;
import app.widget.WidgetHolder;

import app.label.HasSource;

import app.error.ErrorComponent;
import app.error.ErrorReporter;

public abstract class FeatureComponentBase implements ContextCheck.ContextChecker, LazyViewModel.ComponentProvider, ServiceComponentManager.ServiceProvider, GeneratedComponent, ApplicationInitializer, WidgetComponent, WidgetHolder, HasSource, ErrorComponent, ErrorReporter {
}
