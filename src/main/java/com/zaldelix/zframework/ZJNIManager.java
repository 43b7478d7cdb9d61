/*
 * Maps service names to objects for the engine; putting a name again replaces its service, and a
 * name never put reads as null.
 */
package com.zaldelix.zframework;

import java.util.HashMap;

/**
 * The registry of named services that the engine looks up.
 */
public class ZJNIManager {
    private final HashMap<String, Object> services = new HashMap<String, Object>();

    public void put(String key, Object service) {
        services.put(key, service);
    }

    public Object get(String key) {
        return services.get(key);
    }
}
