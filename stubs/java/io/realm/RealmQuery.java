/*
 * Stand-in for Realm's RealmQuery (see Realm): each condition narrows the objects of one
 * class by the value of a field, named as it is declared.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> matches = new RealmResults<>();

    RealmQuery(List<RealmObject> objects, Class<E> clazz) {
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) {
                matches.add(clazz.cast(object));
            }
        }
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        matches.removeIf(object -> !value.equals(valueOf(object, field)));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        matches.removeIf(object -> value.equals(valueOf(object, field)));
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        matches.removeIf(object -> ((Number) valueOf(object, field)).longValue() < value);
        return this;
    }

    /**
     * Returns a fixed list filled when the query was built, whereas Realm's own results are live
     * and follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        return matches;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static Object valueOf(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + name, e);
        }
    }
}
