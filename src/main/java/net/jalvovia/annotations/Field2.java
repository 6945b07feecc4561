/*
 * Runtime-visible parameter annotation that carries a required string value and an encoded flag,
 * which defaults to false and is readable through reflection.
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
public @interface Field2 {
    boolean encoded() default false;

    String value();
}
