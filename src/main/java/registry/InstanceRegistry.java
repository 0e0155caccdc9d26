/*
 * Lazily creates one instance per requested class from a map of registered implementation classes,
 * and caches each instance in a second map. A later call for the same key returns the cached
 * object.
 */
package registry;

import android.util.Log;

import java.util.HashMap;

public abstract class InstanceRegistry {
    public static final HashMap instances = new HashMap<>();
    public static final HashMap implementations = new HashMap<>();

    public static Object getInstance(Class clazz) {
        if (instances.containsKey(clazz)) {
            return instances.get(clazz);
        }
        Class targetClass = (Class) implementations.get(clazz);
        try {
            // This needs an accessible no-argument constructor. An unregistered key leaves
            // targetClass null, so the call throws and is handled below.
            Object instance = targetClass.newInstance();
            instances.put(clazz, instance);
            return instance;
        } catch (Exception e) {
            if (targetClass == null) {
                Log.e("InstanceRegistry", "No implementation registered for " + clazz, e);
            } else {
                Log.e("InstanceRegistry", "Failed to create instance of " + targetClass, e);
            }

            // After a failure, this returns the cached value, which stays null unless another
            // caller stored one in the meantime.
            return instances.get(clazz);
        }
    }
}
