/*
 * Parameter annotation kept at runtime and documented, with just an encoded flag that stays false
 * unless a parameter sets it.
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
public @interface QueryName {
    boolean encoded() default false;
}
