package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server's chest inventory, not the real one: a title and its slots. */
public class StandInInventory implements Inventory {
    private final String title;
    private final ItemStack[] slots;

    StandInInventory(int size, String title) {
        this.title = title;
        slots = new ItemStack[size];
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }
}
