/*
 * Wraps a chest inventory with rows*9 slots whose holder is this object; /ibopen creates it with 6
 * rows.
 */
package vadim99808;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class InventoryOpen implements InventoryHolder {
    private final Inventory inventory;

    public InventoryOpen(int rows,String title){
           inventory = Bukkit.createInventory(this, rows*9, title);
    }


    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
