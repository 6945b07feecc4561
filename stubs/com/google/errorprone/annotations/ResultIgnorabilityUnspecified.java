// Stand-in for the Play services annotation com.google.errorprone.annotations.ResultIgnorabilityUnspecified
// (shipped inside the Play services libraries, not in error_prone_annotations on Maven Central): a
// marker that the result of a method may or may not be ignored; it changes nothing at run time.
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
