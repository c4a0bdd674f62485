/*
 * Stores and reads values in one private SharedPreferences file, which is opened lazily from the
 * application instance and cached in a static field. Writes choose the typed editor call from the
 * value's runtime type and fall back to a Gson JSON string for other objects. getBean turns such a
 * string back into a given class. Reads choose the typed getter from the default value's type, so
 * the default decides how a key is read.
 */
package com.selviro.transceiver.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selviro.transceiver.MyApp;

import java.util.Set;

public class SPHelper {
    private SPHelper() {
    }

    private final static String SP_NAME = "SP_NAME";

    private static SharedPreferences sSharedPreferences;

    public static void put(String key, Object value) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor edit = sp.edit();
        putVal(key, value, edit);
        // commit writes synchronously on the calling thread; its result is dropped here, unlike in
        // commit below.
        edit.commit();
    }


    public static boolean commit(String key, Object value) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor edit = sp.edit();
        putVal(key, value, edit);
        return edit.commit();
    }

    private static void putVal(String key, Object value, SharedPreferences.Editor edit) {

        // The types are checked in order; a null value matches no instanceof test and reaches the
        // Gson branch, which stores the string "null".
        if (value instanceof String) {
            edit.putString(key, (String) value);

        } else if (value instanceof Integer) {
            edit.putInt(key, (int) value);

        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (boolean) value);

        } else if (value instanceof Float) {
            edit.putFloat(key, (float) value);

        } else if (value instanceof Long) {
            edit.putLong(key, (long) value);

        } else if (value instanceof Set) {
            // The cast is unchecked, and the set is stored as a set of strings.
            edit.putStringSet(key, (Set<String>) value);
        } else {
            // The string stays empty if Gson throws, so the key then holds "" and getBean returns
            // null for it.
            String json = "";
            try {
                Gson gson = new Gson();
                json = gson.toJson(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            edit.putString(key, json);
        }
    }


    /**
     * Reading a key with a default of a different type than the stored one makes SharedPreferences
     * throw ClassCastException, for example get(k, 0) on a stored String.
     */
    public static <T> T get(String key, T defVal) {
        Object result;
        if (defVal instanceof String) {
            result = getSP().getString(key, (String) defVal);


        } else if (defVal instanceof Integer) {
            result = getSP().getInt(key, (int) defVal);


        } else if (defVal instanceof Boolean) {
            result = getSP().getBoolean(key, (boolean) defVal);

        } else if (defVal instanceof Float) {
            result = getSP().getFloat(key, (float) defVal);

        } else if (defVal instanceof Long) {
            result = getSP().getLong(key, (long) defVal);

        } else if (defVal instanceof Set) {
            result = getSP().getStringSet(key, (Set<String>) defVal);

        } else {
            // Unsupported default types, including null, always return null, never the stored
            // value.
            result = null;
        }
        return (T) result;
    }

    public static void remove(String key) {
        // apply writes asynchronously and reports nothing; remove2knowEnd below uses commit to
        // return the outcome.
        getSP().edit().remove(key).apply();
    }


    public static boolean hasKey(String key) {
        return getSP().contains(key);
    }


    public static boolean remove2knowEnd(String key) {
        return getSP().edit().remove(key).commit();
    }


    public static void clear() {
        getSP().edit().clear().apply();
    }

    public static <T> T getBean(String key, Class<T> clazz) {
        String jsonStr = getSP().getString(key, "");
        // A missing key and an empty stored string both return null.
        if (StringHelper.isEmpty(jsonStr))
            return null;

        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON is logged and returns null instead of throwing.
            return null;
        }
    }

    private static SharedPreferences getSP() {
        // Not synchronized; concurrent first calls may each fetch the preferences, and the
        // platform returns the same cached object for the same name.
        if (sSharedPreferences == null) {
            sSharedPreferences = MyApp.getInstance()
                    .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    /**
     * Every method is static, so this instance carries no state.
     */
    public static SPHelper getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static SPHelper INSTANCE = new SPHelper();
    }

}
