/*
 * Records and prints each change; unlike Bukkit, its setters fire no events and check no values.
 */
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for a player on the server, online or not: it records and prints what is done to it. */
public class StandInPlayer extends StandInSender implements Player {
    public double health = 20;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight, banned, online;
    public String kickedFor;
    public double[] location = {0, 0, 0};
    /** Names of the players this one can't see. */
    public final Set<String> hidden = new HashSet<String>();
    public InventoryView view;

    StandInPlayer(StandInServer server, String name) {
        super(server, name);
    }

    private void change(String what) {
        server.print("* " + name + " " + what);
    }

    /** Closes the open view first, with an InventoryCloseEvent. */
    public InventoryView openInventory(Inventory inventory) {
        close();
        view = new InventoryView(inventory, this);
        change("opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("  " + slot + " " + StandInServer.label(inventory.getItem(slot)));
            }
        }
        return view;
    }

    void close() {
        InventoryView closing = view;
        view = null;
        if (closing != null) {
            server.fire(new InventoryCloseEvent(closing));
        }
    }

    /** A slot outside the open inventory is empty, as a click outside the window is. */
    Event click(int slot) {
        if (view == null) {
            change("has no inventory open");
            return null;
        }
        Inventory top = view.getTopInventory();
        ItemStack item = slot >= 0 && slot < top.getSize() ? top.getItem(slot) : null;
        Event click = server.fire(new InventoryClickEvent(view, item));
        if (!click.isCancelled() && item != null) {
            top.setItem(slot, null);
            change("takes " + StandInServer.label(item) + " out of slot " + slot);
        }
        return click;
    }

    void moveTo(double[] to) {
        location = to;
        change("is at " + to[0] + " " + to[1] + " " + to[2]);
    }

    void leave() {
        close();
        online = false;
        change("leaves");
    }

    /**
     * Fires no PlayerTeleportEvent and always succeeds. A destination that is not a StandInPlayer
     * fails the cast.
     */
    public boolean teleport(Entity destination) {
        moveTo(((StandInPlayer) destination).location.clone());
        return true;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        change("game mode " + mode);
    }

    /**
     * Any value is stored, while Bukkit throws IllegalArgumentException for health below zero or
     * above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
        change("health " + health);
    }

    /**
     * Bukkit follows a kick with a PlayerQuitEvent; leave fires none.
     */
    public void kickPlayer(String message) {
        if (!server.fire(new PlayerKickEvent(this)).isCancelled()) {
            kickedFor = message;
            change("is kicked: " + message);
            leave();
        }
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
        change(banned ? "is banned" : "is no longer banned");
    }

    public void setOp(boolean op) {
        this.op = op;
        change(op ? "is op" : "is no longer op");
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        change(flight ? "may fly" : "may no longer fly");
    }

    public void hidePlayer(Player player) {
        if (hidden.add(player.getName())) {
            change("can no longer see " + player.getName());
        }
    }

    public void showPlayer(Player player) {
        if (hidden.remove(player.getName())) {
            change("can see " + player.getName() + " again");
        }
    }
}
