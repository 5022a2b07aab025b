/*
 * On each player death, writes the player's inventory contents, armor and off-hand item to a new
 * YAML file named by the current time under PlayerData/<name>. Before writing, if the folder
 * already holds MaxBackups or more entries, the file with the earliest parsed timestamp is
 * deleted, one file per death. /ibload and /ibopen read back the file's "Inventory" list.
 */
package vadim99808;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class InventorySave implements Listener {
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event){
      Player player = event.getEntity();
        InventoryBackup plugin = InventoryBackup.getInstance();
      File playerData = plugin.getPlayerData();
      File playerDirectory = new File(playerData.getAbsolutePath()+"/"+player.getName());
      // Only a missing folder is created, and mkdir makes one level, so this relies on PlayerData
      // already existing from initFolders.
      if (!playerDirectory.exists()){
          playerDirectory.mkdir();
      }
        Date date = new Date();
        // The name has second precision: two deaths in the same second give the same name, and the
        // later save replaces the earlier one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        File data = new File(playerDirectory.getAbsolutePath()+"/"+format.format(date)+".yml");
        // Keep at most MaxBackups backups
        /// Getting a older backup
        if (playerDirectory.listFiles().length >= InventoryBackup.getInstance().getConfigManager().getMaxBackups()){
            File[] files = playerDirectory.listFiles();
            Date[] dates = new Date[files.length];
            for (int i = 0;i<files.length;i++){
                // The "yyyy_MM_dd_HH_mm_ss" part is parsed back into a Date; parse stops before ".yml",
                // and a name out of the pattern, with a "." or none, fails as a ParseException.
                String stringDate = files[i].getName();
                try {
                    dates[i] = format.parse(stringDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A name out of the pattern takes the new backup's date, so it is never the oldest.
                    dates[i] = date;
                }
            }
            // Linear scan for the minimum date; on a tie the earlier entry in the listing is kept.
            Date oldDate = dates[0];
            for (int i = 1;i<dates.length;i++){
                if (oldDate.after(dates[i])){
                    oldDate = dates[i];
                }
            }
            // The file to delete is rebuilt from the formatted date, so only a file whose name
            // matches the pattern exactly is removed.
            File oldFile = new File(playerDirectory.getAbsolutePath()+"/"+format.format(oldDate)+".yml");
            if (oldFile.exists()){
                oldFile.delete();
            }

        }
        try {
            // createNewFile does nothing when the name already exists; the save below writes the
            // file in either case.
            data.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(data);
        // The arrays are wrapped as lists and stored under their own keys, with entries in the
        // slot order of getContents and getArmorContents.
        List<ItemStack> inventoryList = new ArrayList<>(Arrays.asList(player.getInventory().getContents()));
        List<ItemStack> armorList = new ArrayList<>(Arrays.asList(player.getInventory().getArmorContents()));
        ItemStack offHand = player.getInventory().getItemInOffHand();
        config.set("Inventory",inventoryList);
        config.set("Armor",armorList);
        config.set("OffHand",offHand);
        try {
            config.save(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
