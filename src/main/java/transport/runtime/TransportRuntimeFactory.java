/*
 * Provider2 that assembles a TransportRuntimeImpl from five providers. The event and uptime clock
 * modules come from their Holder singletons; the event store, scheduler and config modules come
 * from the constructor. Each get() asks every provider for a fresh value and builds a new runtime.
 * That runtime's constructor also submits an InitializeRunnable to the config's executor, so every
 * get() queues one more initialization.
 */
package transport.runtime;

import app.provider.Provider2;
import clock.Clock;
import clock.EventClockModule;
import clock.UptimeClockModule;
import persistence.EventStore;
import persistence.EventStoreModule;
import scheduling.Config;
import scheduling.ConfigModule;
import scheduling.Scheduler;
import scheduling.SchedulerModule;

public final class TransportRuntimeFactory implements Provider2 {

  public final Provider2<Clock> eventClockProvider;
  public final Provider2<Clock> uptimeClockProvider;
  public final Provider2<EventStore> eventStoreProvider;
  public final Provider2<Scheduler> schedulerProvider;
  public final Provider2<Config> configProvider;

  public TransportRuntimeFactory(
      EventStoreModule eventStoreModule, SchedulerModule schedulerModule, ConfigModule configModule) {
    // The clock modules are not parameters; both are always taken from their Holder instances.
    EventClockModule eventClockModule = EventClockModule.Holder.INSTANCE;
    UptimeClockModule uptimeClockModule = UptimeClockModule.Holder.INSTANCE;
    this.eventClockProvider = eventClockModule;
    this.uptimeClockProvider = uptimeClockModule;
    this.eventStoreProvider = eventStoreModule;
    this.schedulerProvider = schedulerModule;
    this.configProvider = configModule;
  }

  @Override
  public final Object get() {
    // The arguments follow the runtime's constructor order: event clock, uptime clock, store,
    // scheduler, config.
    return new TransportRuntimeImpl(
        this.eventClockProvider.get(),
        this.uptimeClockProvider.get(),
        this.eventStoreProvider.get(),
        this.schedulerProvider.get(),
        this.configProvider.get());
  }
}
