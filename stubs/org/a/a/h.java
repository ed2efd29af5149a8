// Stand-in for the cursor/object mapper library: maps cursor rows to objects and objects to
// ContentValues through the fields annotated with org.a.a.a.a_2 (long, int, boolean as 0/1,
// String). Columns the cursor does not have are skipped.
package org.a.a;

import android.content.ContentValues;
import android.database.Cursor;

import org.a.a.a.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class h {
    /** Maps the cursor's current row to a new object of the class. */
    public <T> T a(Cursor cursor, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : columnFields(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(a_2.class).a());
                if (index >= 0) {
                    readColumn(cursor, index, field, object);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot map a row to " + type.getName(), e);
        }
    }

    /** Maps every row from the current position to the end. */
    public <T> List<T> b(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (cursor.isBeforeFirst() && !cursor.moveToFirst()) {
            return list;
        }
        while (!cursor.isAfterLast()) {
            list.add(a(cursor, type));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * The object's annotated fields as column values, booleans as 1/0. A null in a nullable
     * column is put as NULL; a null in any other column is left out.
     */
    public ContentValues a(Object object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(object.getClass())) {
                a_2 column = field.getAnnotation(a_2.class);
                Class<?> kind = field.getType();
                if (kind == long.class || kind == Long.class) {
                    putOrNull(values, column, (Long) field.get(object));
                } else if (kind == int.class || kind == Integer.class) {
                    Integer value = (Integer) field.get(object);
                    putOrNull(values, column, value == null ? null : value.longValue());
                } else if (kind == boolean.class || kind == Boolean.class) {
                    Boolean value = (Boolean) field.get(object);
                    putOrNull(values, column, value == null ? null : (value ? 1L : 0L));
                } else if (kind == String.class) {
                    String value = (String) field.get(object);
                    if (value != null) {
                        values.put(column.a(), value);
                    } else if (column.b()) {
                        values.putNull(column.a());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + object.getClass().getName(), e);
        }
        return values;
    }

    private static void putOrNull(ContentValues values, a_2 column, Long value) {
        if (value != null) {
            values.put(column.a(), value);
        } else if (column.b()) {
            values.putNull(column.a());
        }
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object object)
            throws IllegalAccessException {
        Class<?> kind = field.getType();
        if (cursor.isNull(index)) {
            // NULL leaves a primitive at its default and sets an object field to null.
            if (!kind.isPrimitive()) {
                field.set(object, null);
            }
        } else if (kind == long.class || kind == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (kind == int.class || kind == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (kind == boolean.class || kind == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (kind == String.class) {
            field.set(object, cursor.getString(index));
        }
    }

    /** Annotated fields of the class and its superclasses, made accessible. */
    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(a_2.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
