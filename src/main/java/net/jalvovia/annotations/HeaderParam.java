/*
 * Runtime-visible parameter annotation pairing a required string value with an
 * allowUnsafeNonAsciiValues flag that defaults to false when it is omitted.
 */
package net.jalvovia.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderParam {
    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
