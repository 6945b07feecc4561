/*
 * Runtime-visible parameter annotation carrying a required string value and an encoded flag that
 * is false unless a parameter sets it.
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
public @interface Path2 {
    boolean encoded() default false;

    String value();
}
