/*
 * Stand-in for Realm's Realm class (io.realm): Realm's own library needs native Android code that
 * does not load on the JVM. Records copied in a committed transaction are kept as JSON in the file
 * default.realm of the app's files folder, where every later instance finds them.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static final Gson GSON = new Gson();
    private static File file;
    private final List<RealmObject> pending = new ArrayList<>();

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    public static Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return new Realm();
    }

    public void close() {
    }

    public void beginTransaction() {
        pending.clear();
    }

    /**
     * The same object is returned and only turned into JSON at commit, so changes made to it
     * before commitTransaction are stored too, unlike Realm, which copies at the call and returns
     * a managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        pending.add(object);
        return object;
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            JsonObject all = read();
            for (RealmObject object : pending) {
                String name = object.getClass().getName();
                if (!all.has(name)) {
                    all.add(name, new JsonArray());
                }
                all.getAsJsonArray(name).add(GSON.toJsonTree(object));
            }
            try {
                Files.write(file.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Could not write " + file, e);
            }
        }
        pending.clear();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static <E extends RealmObject> RealmResults<E> findAll(Class<E> clazz) {
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.class) {
            JsonArray records = read().getAsJsonArray(clazz.getName());
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    // Each query builds new unmanaged objects from the file, unlike Realm's live
                    // managed results, so changing them stores nothing.
                    results.add(GSON.fromJson(records.get(i), clazz));
                }
            }
        }
        return results;
    }

    private static JsonObject read() {
        if (!file.exists()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }
}
