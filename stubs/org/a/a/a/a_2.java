// Stand-in for the cursor/object mapper library: marks a field as a table column.
package org.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    /** The column name. */
    String a();

    /** Whether the column may hold NULL. */
    boolean b() default false;
}
