package builder;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects the field properties that encoders register when their class is first used.
 */
public final class EncoderRegistry {
    private static final List<Map<Class<? extends Annotation>, Annotation>> FIELDS = new ArrayList<>();

    private EncoderRegistry() {}

    public static synchronized void register(Map<Class<? extends Annotation>, Annotation> field) {
        FIELDS.add(field);
    }

    /** The fields registered so far, in the order of registration. */
    public static synchronized List<Map<Class<? extends Annotation>, Annotation>> fields() {
        return Collections.unmodifiableList(new ArrayList<>(FIELDS));
    }
}
