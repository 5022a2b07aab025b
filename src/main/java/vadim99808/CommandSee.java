/*
 * Handles /ibsee, which lists the backup file names saved for one player, and completes the player
 * name. It runs the same sender and permission checks as the other commands but takes exactly one
 * argument. It reads that player's folder under PlayerData and refuses any path that isInside
 * rejects, as well as an empty folder.
 */
package vadim99808;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandSee implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        InventoryBackup plugin = InventoryBackup.getInstance();
        // If it is not player
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED+"Only for players!");
            return false;
        }
        // If it has no permission
        if (!sender.hasPermission("inventorybackup.mod.load")){
            sender.sendMessage(ChatColor.RED+"You don't have permission to do that!");
            return false;
        }
        // if too many or too few arguments
        if (args.length != 1){
            sender.sendMessage(ChatColor.RED+"Too many or too few arguments!");
            return false;
        }
        // Checking if file exists
        File file = new File(plugin.getPlayerData().getAbsolutePath()+"/"+args[0]);
        if (!isInside(plugin.getPlayerData(), file) || !file.exists()){
            sender.sendMessage(ChatColor.RED+"That player has no backups!");
            return false;
        }
        File[] files = file.listFiles();
        if (files.length == 0) {
            sender.sendMessage(ChatColor.RED + "That player has no backups!");
            return false;
        }
        // Names are sent as they are on disk, with ".yml", so they can be used as the backup
        // argument of /ibload or /ibopen; their order is whatever listFiles returns.
        sender.sendMessage(ChatColor.DARK_PURPLE+"Available backups for player "+args[0]+":");
       for (int i = 0; i< files.length; i++){
           sender.sendMessage(ChatColor.DARK_PURPLE + files[i].getName());
       }
       return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        File[] files = InventoryBackup.getInstance().getPlayerData().listFiles();
       // Only the first argument is completed; any other position returns null and gets Bukkit's
       // default completion.
       if (args.length == 1){
           List<String> offeredStrings = Arrays.stream(files)
                   .filter(file -> file.getName().toLowerCase().startsWith(args[0].toLowerCase()))
                   .map(file -> file.getName())
                   .collect(Collectors.toList());
           return offeredStrings;

       }
        return null;
    }

    /**
     * Uses the same canonical-path prefix test as the other commands; an I/O failure counts as
     * outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
