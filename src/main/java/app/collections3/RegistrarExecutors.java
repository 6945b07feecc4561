package app.collections3;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.lang.annotation.Annotation;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The scheduled executors of firebase-common's ExecutorsRegistrar, read through its public component
 * list: the lazy fields behind them (a, b, c: background, lightweight, blocking) are package-private.
 */
final class RegistrarExecutors {
    private RegistrarExecutors() {
    }

    static Object get(Class<? extends Annotation> qualifier, ComponentContainer container) {
        Qualified<ScheduledExecutorService> key = Qualified.qualified(qualifier, ScheduledExecutorService.class);
        for (Component<?> component : new ExecutorsRegistrar().getComponents()) {
            if (component.getProvidedInterfaces().contains(key)) {
                return component.getFactory().create(container);
            }
        }
        throw new IllegalStateException("No executor " + key);
    }
}
