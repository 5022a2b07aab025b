// Stand-in for the Minecraft server's Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Through SnakeYAML; an ItemStack is written as a map whose "==" key names its class. */
public class YamlConfiguration extends FileConfiguration {
    private static final String CLASS_KEY = "==";

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Map<?, ?> map = yaml().load(reader);
            if (map != null) {
                // Nested maps stay plain Maps here, whereas Bukkit turns them into configuration
                // sections.
                map.forEach((key, value) -> configuration.set(String.valueOf(key), fromYaml(value)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configuration;
    }

    @Override
    public void save(File file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, toYaml(value)));
        // Bukkit's save first creates the file's missing parent folders, but this stub writes
        // straight to the file, so its folder must already exist.
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            yaml().dump(map, writer);
        }
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack item) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(CLASS_KEY, ItemStack.class.getName());
            map.put("type", item.getType());
            map.put("amount", item.getAmount());
            return map;
        }
        return value instanceof List<?> list ? list.stream().map(YamlConfiguration::toYaml).toList() : value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map && ItemStack.class.getName().equals(map.get(CLASS_KEY))) {
            return new ItemStack((String) map.get("type"), (Integer) map.get("amount"));
        }
        return value instanceof List<?> list ? new ArrayList<>(list.stream().map(YamlConfiguration::fromYaml).toList()) : value;
    }
}
