// Stand-in for the Minecraft server's Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    protected final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The online player of that exact name, else an offline player of that name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : new OfflinePlayer(name);
    }
}
