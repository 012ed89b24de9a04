/*
 * Stand-in for the Realm database: io.realm is not served here, and the real one needs
 * Android's native libraries. It holds only what the app calls. Every getInstance for one app
 * hands out the same store, kept in memory so that a query returns the very objects the app
 * holds; each commit writes the store to default.realm in the app's files folder, and the
 * first getInstance of an app reads it back.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {
    private static final Map<Context, Realm> instances = new WeakHashMap<>();
    private final File file;
    final List<RealmObject> objects;

    @SuppressWarnings("unchecked")
    private Realm(File file) {
        this.file = file;
        if (!file.exists()) {
            objects = new ArrayList<>();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            objects = (List<RealmObject>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    public static synchronized Realm getInstance(Context context) {
        Context app = context.getApplicationContext();
        Realm realm = instances.get(app);
        if (realm == null) {
            realm = new Realm(new File(app.getFilesDir(), "default.realm"));
            instances.put(app, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(objects, clazz);
    }

    /**
     * Does nothing in this stub, so createObject works with no open transaction; the real Realm
     * throws IllegalStateException for writes outside a transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }
}
