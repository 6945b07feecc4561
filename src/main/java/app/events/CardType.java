package app.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field of an encoded event with its tag and integer encoding.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CardType {
    int tag();

    CancelFailedRetryListener intEncoding();
}
