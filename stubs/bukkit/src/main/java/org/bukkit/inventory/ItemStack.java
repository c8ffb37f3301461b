/* Stand-in for the Bukkit API, not the real one: only what PlayerControl and its host use. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private StandInItemMeta meta = new StandInItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** Hands out a copy: the stack changes only once the copy is set back. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((StandInItemMeta) itemMeta).copy();
        return true;
    }

    /** Type, amount, display name and lore. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && meta.equals(other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }
}
