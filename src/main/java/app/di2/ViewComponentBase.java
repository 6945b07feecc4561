package app.di2;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ServiceComponent;

import app.payment3.ServiceInjector;

import service.ExitGateStatusInjector;

import notifications.di.MessagingServiceInjector;

/**
 * The service component's contracts (the base of app.di2.ServiceInjector): the service bases cast
 * the component to their injector interfaces.
 */
public abstract class ViewComponentBase implements GeneratedComponent, ServiceComponent, ServiceInjector, ExitGateStatusInjector, MessagingServiceInjector {
}
