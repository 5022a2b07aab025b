/*
 * Handles /ibopen, which shows a saved backup to the sending player in a separate 54-slot chest
 * view, and completes its arguments. The checks run in the same order as for /ibload: the sender
 * is a player, holds inventorybackup.mod.load, and gave exactly two arguments, the player folder
 * and the backup file name. Every path under PlayerData passes isInside before it is read. The
 * file's "Inventory" list is copied into an InventoryOpen titled with the player name and opened
 * for the sender.
 */
package vadim99808;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandOpen implements CommandExecutor,TabCompleter {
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
        /// Checking if command is correct
        //  Correct command:
        //    /ibopen <name> <backup>
        // if too many or too few arguments
        if (args.length != 2){
            sender.sendMessage(ChatColor.RED+"Too many or too few arguments!");
            return false;
        }
        // Checking if file exists
        File file = new File(plugin.getPlayerData().getAbsolutePath()+"/"+args[0]);
        if (!isInside(plugin.getPlayerData(), file) || !file.exists()){
            sender.sendMessage(ChatColor.RED+"That player has no backups!");
            return false;
        }
        // The listing is used only to reject an empty folder.
        File[] files = file.listFiles();
        if (files.length == 0) {
            sender.sendMessage(ChatColor.RED + "That player has no backups!");
            return false;
        }
        // args[1] must include the ".yml" ending, as the completer offers it.
        File dataFile = new File(file.getAbsolutePath()+"/"+args[1]);
        if (!isInside(file, dataFile) || !dataFile.exists()){
            sender.sendMessage(ChatColor.RED+"That player has not "+args[1]+" backup!");
            return false;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
        // Only the "Inventory" list from the saved file is shown, and its entries have to fit into
        // the 54 slots of the view.
        ArrayList<ItemStack> inventory = (ArrayList<ItemStack>) config.get("Inventory");
        ItemStack[] inventoryArray = inventory.toArray(new ItemStack[inventory.size()]);
        Player commandPlayer = (Player) sender;
        // 6 rows give 6*9 = 54 slots; the title is the player name from args[0].
        InventoryOpen inventoryOpen = new InventoryOpen(6,args[0]);
        inventoryOpen.getInventory().setContents(inventoryArray);
        // The view is opened after it is filled, so the sender sees the backup items at once; the
        // sender's own inventory is left as it is.
        commandPlayer.openInventory(inventoryOpen.getInventory());
        sender.sendMessage(ChatColor.DARK_PURPLE + "Succesfull open of backup of player " +args[0]+" !");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        File[] files = InventoryBackup.getInstance().getPlayerData().listFiles();
        List<String> offeredStrings = new ArrayList<>();
        // First argument: PlayerData entries whose names start with the typed text, ignoring case.
        if (args.length == 1){
            offeredStrings = Arrays.stream(files)
                    .filter(file -> file.getName().toLowerCase().startsWith(args[0].toLowerCase()))
                    .map(File::getName)
                    .collect(Collectors.toList());
            return offeredStrings;
        }else if(args.length == 2){
            // Second argument: backup names in that player's folder, once isInside and exists both
            // pass.
            File file = new File(InventoryBackup.getInstance().getPlayerData(),args[0]);
            if (isInside(InventoryBackup.getInstance().getPlayerData(), file) && file.exists()){
                File[] backups = file.listFiles();
                for (File backup : backups) {
                    if (backup.getName().toLowerCase().startsWith(args[1].toLowerCase())){
                        offeredStrings.add(backup.getName());
                    }
                }
                return offeredStrings;
            }
        }
        return null;
    }

    /**
     * Uses the same canonical-path prefix test as /ibload; an I/O failure counts as outside.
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
