/*
 * Runs the shared tests with NoBuild and NoBreak in slots 28 and 29. It checks that each of these
 * buttons toggles on repeated clicks, and that a listed viewer's click is not handled in a view
 * whose title differs from the menu's.
 */
package me.gartevel.pc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The jobs of version 2. */
public class PlayerControlTest extends PlayerControlJobs {
    public PlayerControlTest() {
        super("§6NoBuild", "§6NoBreak");
    }

    @Test
    public void clickInAViewWithAnotherTitleIsNotHandled() {
        Inventory chest = Bukkit.createInventory(alice, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.SAND, 1));
        alice.openInventory(chest);
        // alice counts as a viewer of the menu again, but the open view has another title.
        ((main) plugin).menuviewers.add("alice");
        // Sitting in menuviewers is not enough: under the title "Chest" the click goes through.
        assertFalse(server.run("alice click 0").isCancelled());
    }

    @Test
    public void noBuildAndNoBreakToggle() {
        // Clicking one button twice toggles it. The first click on 28 blocks bob's placing and the
        // second allows it again; 29 does the same for breaking.
        assertTrue(server.run("alice click 28", "bob place").isCancelled());
        assertFalse(server.run("alice click 28", "bob place").isCancelled());
        assertTrue(server.run("alice click 29", "bob break").isCancelled());
        assertFalse(server.run("alice click 29", "bob break").isCancelled());
        assertEquals(asList("You cant build anymore cause you got your building rights removed!", "You now can build again!",
                "You cant break blocks anymore cause you got your permission removed!", "You now can break blocks again!"),
                bob.messages);
        // Each toggle also tells alice, naming the target, in the same order as bob's messages.
        assertEquals(asList("You removed bob building permissions!", "You added bob building permissions!",
                "You removed bob break permissions!", "You added bob break permissions!"), alice.messages);
    }
}
