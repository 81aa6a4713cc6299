// Stand-in for the Bukkit server API: a plug-in's settings, read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new FileConfiguration();
        try {
            Map<String, Object> read = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            if (read != null)
                config.values.putAll(read);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void save(File file) {
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml().dump(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Paths are plain map keys here, so a dotted path is one top-level key, whereas Bukkit reads
     * dots as nested sections.
     */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
