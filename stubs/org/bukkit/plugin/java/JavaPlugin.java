// Stand-in for the Bukkit server API: the base of a plug-in, with its logger and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;
    private File configFile;
    private FileConfiguration config;

    public void init(String name, File dataFolder) {
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    /**
     * Loads only config.yml from the data folder; Bukkit also takes defaults from the plug-in
     * jar's config.yml.
     */
    public FileConfiguration getConfig() {
        if (config == null)
            config = FileConfiguration.loadConfiguration(configFile);
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
