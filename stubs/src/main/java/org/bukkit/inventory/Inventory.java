// Stand-in for the Minecraft server's Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Replaces every slot; slots past the end of contents are emptied. */
    public void setContents(ItemStack[] contents) {
        System.arraycopy(Arrays.copyOf(contents, items.length), 0, items, 0, items.length);
    }

    /** The title, if any, the size and the items by slot, as the console prints them. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title == null ? "" : "\"" + title + "\" ").append(items.length).append(" slots:");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(' ').append(slot).append('=').append(items[slot]);
            }
        }
        return text.toString();
    }
}
