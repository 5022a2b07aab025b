// Stand-in for the Minecraft server's Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

/** 41 slots: 0-35, armour 36-39, off hand 40. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(41, null);
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(getContents(), 36, 40);
    }

    public ItemStack getItemInOffHand() {
        return getContents()[40];
    }
}
