/*
 * Runtime-visible method annotation taking a required array of strings plus an
 * allowUnsafeNonAsciiValues flag, false by default, for reading through reflection.
 */
package net.jalvovia.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers2 {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
