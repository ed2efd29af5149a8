/*
 * Null-aware equality, varargs hashing and a deprecated toString builder. ToStringHelper keeps
 * name/value pairs in a singly linked list that starts at an empty head node, and it appends each
 * pair at the tail in constant time. toString walks the list and formats it as
 * ClassName{name=value, ...}.
 */
package com.google.common.base;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@GwtCompatible
public final class Objects {
    /**
     * True for the same reference, including two nulls. Otherwise a must be non-null and equal to
     * b, so a(null, "x") is false.
     */
    @CheckReturnValue
    public static boolean a(@Nullable Object a, @Nullable Object b) {
        return a == b ? true : a != null && a.equals(b);
    }

    /**
     * The hash depends on element order. An empty call hashes an empty array, giving 1.
     */
    public static int a(@Nullable Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Deprecated
    public static ToStringHelper a(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    private Objects() {
    }

    @Deprecated
    public static final class ToStringHelper {
        // class name printed before the braces
        private final String a;
        // empty head node of the value list
        private ToStringHelper.ValueHolder b;
        // last node of the value list
        private ToStringHelper.ValueHolder c;
        // whether null values are left out of toString()
        private boolean d;

        private ToStringHelper(String className) {
            this.b = new ToStringHelper.ValueHolder();
            this.c = this.b;
            this.d = false;
            this.a = Preconditions.checkNotNull(className);
        }

        /**
         * The int is turned into a String first, then stored like any other value.
         */
        public ToStringHelper a(String name, int value) {
            return this.b(name, String.valueOf(value));
        }

        public ToStringHelper a(String name, @Nullable Object value) {
            return this.b(name, value);
        }

        @Override
        public String toString() {
            // Example: for a class Foo, a("x", 1).a("y", null) prints "Foo{x=1, y=null}" while d
            // is false.
            boolean omitNullValuesSnapshot = this.d;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32);
            builder.append(this.a);
            builder.append('{');

            // The walk starts at b.c because b itself is the empty head and holds no pair.
            for (ToStringHelper.ValueHolder valueHolder = this.b.c; valueHolder != null; valueHolder = valueHolder.c) {
                if (!omitNullValuesSnapshot || valueHolder.b != null) {
                    builder.append(nextSeparator);
                    nextSeparator = ", ";
                    if (valueHolder.a != null) {
                        builder.append(valueHolder.a).append('=');
                    }

                    builder.append(valueHolder.b);
                }
            }

            return builder.append('}').toString();
        }

        private ToStringHelper.ValueHolder a() {
            ToStringHelper.ValueHolder valueHolder = new ToStringHelper.ValueHolder();
            // Links the old tail to the new node, then moves the tail. After two adds the list is
            // b to n1 to n2, and c is n2.
            this.c = this.c.c = valueHolder;
            return valueHolder;
        }

        private ToStringHelper b(String name, @Nullable Object value) {
            ToStringHelper.ValueHolder valueHolder = this.a();
            valueHolder.b = value;
            valueHolder.a = Preconditions.checkNotNull(name);
            return this;
        }

        private static final class ValueHolder {
            // name
            String a;
            // value
            Object b;
            // next node
            ToStringHelper.ValueHolder c;
        }
    }
}
