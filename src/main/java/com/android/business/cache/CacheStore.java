/*
 * Stores Serializable values as one file per key under a hidden folder on external storage, using
 * Java serialization. getInstance hands out one lazily created store, and each of its methods
 * derives the file from the key with no other shared state. Writes swallow every failure. Reads go
 * through an object stream that rejects any class descriptor not named as CacheEntry, and give
 * null for a missing key or any read failure.
 */
package com.android.business.cache;

import android.os.Environment;

import com.android.business.cache.model.CacheEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Key-value store on external storage, one serialized file per key, so that entries outlive a
 * reinstall. Callers hold the storage permission.
 */
public class CacheStore {

    private static CacheStore instance;

    private final File dir = new File(Environment.getExternalStorageDirectory(), ".cache_store");

    /**
     * Synchronized so that two threads calling it first cannot each create and keep a separate
     * store.
     */
    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    /**
     * The key is used as the file name as given, so every method that takes the same key reaches
     * the same file.
     */
    private File fileOf(String key) {
        return new File(dir, key);
    }

    public boolean contains(String key) {
        return fileOf(key).exists();
    }

    public void put(String key, Serializable value) {
        // Runs before each write so the first put creates the folder; its result is not checked,
        // and a failure shows up only as the write below failing.
        dir.mkdirs();
        // Any failure to open or write is caught and dropped, so a put can leave no file while the
        // caller sees nothing.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception ignore) {
        }
    }

    public Object get(String key) {
        // A missing file returns null without opening a stream; a stored value that reads back as
        // null looks the same to the caller.
        if (!contains(key)) {
            return null;
        }
        // The folder is shared with other apps, so only the class this store keeps is read back.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileOf(key))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Any descriptor whose name differs throws InvalidClassException, which the catch
                // below turns into a null result.
                if (!CacheEntry.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not a cache entry");
                }
                return super.resolveClass(desc);
            }
        }) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        // The boolean from delete is ignored, so removing an absent key does nothing.
        fileOf(key).delete();
    }
}
