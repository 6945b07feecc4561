package app.collections3;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * Builds the property of one encoded field: its annotation type mapped to the value given.
 */
public final class BindingFactory {
    private BindingFactory() {}

    public static <T extends Annotation> Map<Class<? extends Annotation>, Annotation> create(Class<T> type, T property) {
        return Collections.singletonMap(type, property);
    }
}
