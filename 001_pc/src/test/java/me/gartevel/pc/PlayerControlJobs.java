/*
 * Drives the plug-in through StandInServer action lines and checks what each menu button does to
 * bob, the player the menu targets, by reading the players' recorded fields and messages and
 * whether the last fired event was cancelled. Before every test, openMenu loads and enables the
 * plug-in, lets both players join, makes alice an operator and has her open the menu on bob, so
 * every click in a test acts on bob. The buttons in slots 28 and 29 come from the subclass
 * constructor, and every other check is the same for each subclass.
 */
package me.gartevel.pc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * The jobs that both versions share, through the plug-in as the stand-in server loads it by its plugin.yml. Each
 * version's PlayerControlTest runs them against its own plug-in.
 */
public abstract class PlayerControlJobs {
    /**
     * Output goes to a discarded buffer, so tests print nothing. Building the server also sets it
     * as Bukkit's static server, so the plug-in's Bukkit calls reach it. JUnit makes a new
     * instance per test, so each test starts with a fresh server and fresh players.
     */
    protected final StandInServer server = new StandInServer(new PrintStream(new ByteArrayOutputStream()));
    /**
     * player() only creates the record; alice and bob are offline until the join lines in openMenu
     * run.
     */
    protected final StandInPlayer alice = server.player("alice");
    protected final StandInPlayer bob = server.player("bob");
    /**
     * Set by openMenu; subclasses cast it to main to reach the plug-in's fields.
     */
    protected JavaPlugin plugin;
    private final List<String> buttonsAt28And29;

    protected PlayerControlJobs(String at28, String at29) {
        buttonsAt28And29 = asList(at28, at29);
    }

    /** alice, an operator, has the menu open on bob. */
    @Before
    public void openMenu() throws Exception {
        // The test class loader is what finds the plugin.yml of the plug-in under test.
        plugin = server.load(getClass().getClassLoader());
        server.run("join alice", "join bob", "op alice", "alice /pc bob");
    }

    /**
     * Reads the display name in a slot of alice's open menu; an empty slot or a closed menu throws
     * a NullPointerException here.
     */
    private String button(int slot) {
        return alice.view.getTopInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    public void pcOpensTheMenu() {
        assertEquals("§4Player Control", alice.view.getTitle());
        assertEquals(54, alice.view.getTopInventory().getSize());
        assertEquals(asList("§6Kick", "§6AFK"), asList(button(13), button(42)));
        assertEquals(buttonsAt28And29, asList(button(28), button(29)));
    }

    @Test
    public void pcRefusesWithItsMessage() {
        // Each action is refused for a different reason. The console is not a player. "bob /pc"
        // has zero arguments and "alice bob" has two, so both get the usage line. carol never
        // joined, so getPlayer gives null. bob is not an operator, so hasPermission is false.
        server.run("console /pc bob", "bob /pc", "bob /pc alice bob", "bob /pc carol", "bob /pc alice");
        String use = "§4Use: /pc <playername>";
        assertEquals(asList("§4You need to be a player!"), server.console.messages);
        assertEquals(asList(use, use, "§4Please select an online Player!", "§4You dont have permission!"), bob.messages);
        // None of the refusals opened a menu for bob.
        assertNull(bob.view);
    }

    @Test
    public void kickAndBan() {
        server.run("alice click 13");
        assertEquals("You got kicked by PlayerControlPlugin!", bob.kickedFor);
        assertFalse(bob.online);
        // bob is offline after the kick, so the mute button answers alice with the online-player
        // message instead of acting.
        server.run("alice click 33");
        assertEquals(asList("§4Please select an online Player!"), alice.messages);
        // The ban at slot 22 also kicks bob with the ban text. The second join is refused because
        // bob is banned, which is why he stays offline.
        server.run("join bob", "alice click 22", "join bob");
        assertEquals("You got banned by PlayerControlPlugin!", bob.kickedFor);
        assertFalse(bob.online);
    }

    @Test
    public void killAndHeal() {
        server.run("alice click 16");
        // A delta of 0 demands exact values: killing sets health to 0, and healing sets it back to
        // 20.
        assertEquals(0, bob.health, 0);
        server.run("alice click 15");
        assertEquals(20, bob.health, 0);
        assertEquals(asList("You got killed by PlayerControlPlugin!", "You got healed by PlayerControlPlugin!"), bob.messages);
    }

    @Test
    public void flyAndDeFly() {
        server.run("alice click 37");
        assertTrue(bob.allowFlight);
        server.run("alice click 38");
        assertFalse(bob.allowFlight);
        assertEquals(asList("You now can fly", "You dont even more have rights to fly"), bob.messages);
    }

    @Test
    public void creativeAndSurvival() {
        server.run("alice click 31");
        assertEquals(GameMode.CREATIVE, bob.gameMode);
        server.run("alice click 40");
        assertEquals(GameMode.SURVIVAL, bob.gameMode);
    }

    @Test
    public void vanishAndDevanish() {
        server.run("alice click 10");
        // Vanish is seen in alice's hidden set: the viewer, not everyone, stops seeing bob.
        assertTrue(alice.hidden.contains("bob"));
        server.run("alice click 11");
        assertFalse(alice.hidden.contains("bob"));
    }

    @Test
    public void tpAndTpHere() {
        // Slot 24 moves alice to bob's spot, and slot 25 moves bob to alice's. The teleport copies
        // the location array, so later moves don't share it.
        server.run("bob move 1 2 3", "alice click 24");
        assertArrayEquals(new double[] {1, 2, 3}, alice.location, 0);
        server.run("alice move 4 5 6", "alice click 25");
        assertArrayEquals(new double[] {4, 5, 6}, bob.location, 0);
    }

    @Test
    public void godModeAndUngod() {
        // run answers the event fired by its last line, here the damage after the click.
        assertTrue(server.run("alice click 19", "bob damage 5").isCancelled());
        assertFalse(server.run("alice click 20", "bob damage 5").isCancelled());
        // 15 is 20 minus the single uncancelled 5 from the line above; the damage under god mode
        // took nothing.
        assertEquals(15, bob.health, 0);
        assertEquals(asList("You have now GodMode!", "You dont have anymore GodMode!"), bob.messages);
        // Two god clicks are undone by one ungod click, so damage passes again.
        assertFalse(server.run("alice click 19", "alice click 19", "alice click 20", "bob damage 5").isCancelled());
    }

    @Test
    public void muteAndDeMute() {
        assertTrue(server.run("alice click 33", "bob chat hi").isCancelled());
        assertFalse(server.run("alice click 34", "bob chat hi").isCancelled());
        // "<bob> hi" comes only from the uncancelled chat, which goes to every online player, bob
        // included.
        assertEquals(asList("You got muted by PlayerControlPlugin!", "Be happy. You get your Chat rights back!", "<bob> hi"),
                bob.messages);
        assertFalse(server.run("alice click 33", "alice click 33", "alice click 34", "bob chat hi").isCancelled());
    }

    @Test
    public void afkHoldsTheTargetUntilDeAfkQuitOrKick() {
        // Once bob is AFK, his moves, chat and damage are all cancelled until one of the exits
        // below.
        assertTrue(server.run("alice click 42", "bob move 1 2 3").isCancelled());
        assertEquals(asList("You got set as AFK. For removing this status simple relogg!"), bob.messages);
        assertTrue(server.run("bob chat hi").isCancelled());
        assertTrue(server.run("bob damage 5").isCancelled());
        assertFalse(server.run("alice click 43", "bob move 1 2 3").isCancelled());
        assertTrue(alice.messages.containsAll(asList("This player is now setted as AFK!", "You removed AFK status from this player!")));
        // Quitting and joining again clears AFK, as kicking does three lines down.
        assertFalse(server.run("alice click 42", "bob quit", "join bob", "bob move 1 2 3").isCancelled());
        assertFalse(server.run("bob chat hi").isCancelled());
        assertFalse(server.run("bob damage 5").isCancelled());
        assertFalse(server.run("alice click 42", "alice click 13", "join bob", "bob move 1 2 3").isCancelled());
        // bob is set AFK twice and is still AFK here. The ungod (20) and unmute (34) clicks alone
        // let his chat and damage through again. A single de-AFK click then frees his moves,
        // despite the double AFK.
        server.run("alice click 42", "alice click 42", "bob move 1 2 3", "bob move 1 2 3", "alice click 20", "alice click 34");
        assertFalse(server.run("bob chat hi").isCancelled());
        assertFalse(server.run("bob damage 5").isCancelled());
        assertFalse(server.run("alice click 43", "bob move 1 2 3").isCancelled());
    }

    @Test
    public void menuKeepsItsItemsWhileOpen() {
        Inventory menu = alice.view.getTopInventory();
        // Clicking a menu item is cancelled, so the server does not take it out of its slot.
        assertTrue(server.run("alice click 0").isCancelled());
        assertTrue(server.run("alice click 42").isCancelled());
        assertNotNull(menu.getItem(0));
        assertNotNull(menu.getItem(42));
        // A slot outside the inventory carries no item, and such a click is not cancelled.
        assertFalse(server.run("alice click -999").isCancelled());
        // Dropping is cancelled only while the menu is open.
        assertTrue(server.run("alice drop").isCancelled());
        assertFalse(server.run("alice close", "alice drop").isCancelled());
        // bob is no menu viewer and the chest has another title, so his click passes and the
        // server removes the sand.
        Inventory chest = Bukkit.createInventory(bob, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.SAND, 1));
        bob.openInventory(chest);
        assertFalse(server.run("bob click 0").isCancelled());
        assertNull(chest.getItem(0));
    }
}
