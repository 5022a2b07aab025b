/*
 * Keeps the MaxBackups setting from config.yml in the plugin's data folder, creating the file and
 * writing the default of 5 when the key is missing.
 */
package vadim99808;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    /**
     * Holds the default until initialize runs, and afterwards the value read from the file.
     */
    private int MaxBackups = 5;

    public void initialize(){
        File file = new File(InventoryBackup.getInstance().getDataFolder(), "config.yml");
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                InventoryBackup.getInstance().getLogger().warning("Something got wrong with creating config.yml!");
            }
        }
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        // The default is saved only when the key is absent, so an existing value is never
        // overwritten.
        if (!fileConfiguration.contains("MaxBackups")){
            fileConfiguration.set("MaxBackups",MaxBackups);
            try {
                fileConfiguration.save(file);
            } catch (IOException e) {
                InventoryBackup.getInstance().getLogger().warning("Something got wrong with saving config.yml!");
            }
        }
        // The value is read back from the loaded configuration in both cases, so after initialize
        // getMaxBackups reflects the file.
        MaxBackups = fileConfiguration.getInt("MaxBackups");
    }

    public int getMaxBackups() {
        return MaxBackups;
    }
}
