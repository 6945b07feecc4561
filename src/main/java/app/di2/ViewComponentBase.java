package app.di2;

import app.result3.InjectableMarker;

import app.view.ViewLifecycleListener;

import app.payment3.ServiceInjector;

import service.ExitGateStatusInjector;

/**
 * Aggregates view-scoped injector contracts; callers cast the component to these interfaces.
 */
public abstract class ViewComponentBase implements InjectableMarker, ViewLifecycleListener, ServiceInjector, ExitGateStatusInjector {
}
