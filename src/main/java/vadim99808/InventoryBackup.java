/*
 * Plugin entry point: on enable it stores itself as the shared instance, creates the data and
 * PlayerData folders, loads the configuration, and registers the death listener and the three
 * commands.
 */
package vadim99808;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class InventoryBackup extends JavaPlugin {
    private static InventoryBackup instance;
    private static File playerData;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        // Set first because every other class reaches the plugin through getInstance.
        instance = this;
        // The folders are created before the config, because config.yml lives in the data folder.
        initFolders();
        configManager = new ConfigManager();
        configManager.initialize();
        getServer().getPluginManager().registerEvents(new InventorySave(),this);
        // Only executors are set here; Bukkit uses an executor that also implements TabCompleter
        // for completion.
        getCommand("ibsee").setExecutor(new CommandSee());
        getCommand("ibload").setExecutor(new CommandLoad());
        getCommand("ibopen").setExecutor(new CommandOpen());
        super.getLogger().info("Plugin activated!");
    }
    public void initFolders(){
        if (!getDataFolder().exists()){
            getDataFolder().mkdir();
        }
        playerData = new File(getDataFolder(),"PlayerData");
        if (!playerData.exists()){
            playerData.mkdir();
        }
    }
    public File getPlayerData() {
        return playerData;
    }

    public static InventoryBackup getInstance(){
        return instance;
    }
    public ConfigManager getConfigManager() {
        return configManager;
    }
}
