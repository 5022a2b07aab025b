// Stand-in for the Minecraft server's Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public Object get(String path) {
        return values.get(path);
    }

    /** 0 where the value is no integer. */
    public int getInt(String path) {
        return get(path) instanceof Integer value ? value : 0;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public abstract void save(File file) throws IOException;
}
