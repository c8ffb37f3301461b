/*
 * Builds a six-row chest menu of labelled sign buttons and applies the clicked action to a target
 * player chosen elsewhere. The target's name is looked up in plugin.targetnames under the
 * clicker's name. Clicks only count while plugin.menuviewers holds the clicker's name, so that
 * entry and the target must be set before the menu opens; closing the menu removes the entry. Five
 * name lists hold player state: the click handler fills them, and the damage, move, chat and block
 * handlers cancel events for the names they contain.
 */
package me.gartevel.pc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All per-player state is keyed by name string; the quit and kick handlers clear entries only for
 * names in afklist, so a player who is muted but not AFK stays muted after reconnecting.
 */
public class InventoryC implements Listener {
	
	/**
	 * Gives access to the menuviewers and targetnames collections shared with the code that opens
	 * the menu.
	 */
	main plugin;
	
	public InventoryC(main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Names whose damage onDamage cancels; filled by the GodMode button and by onPlayerMove for
	 * AFK players.
	 */
	public List<String> godlist = new ArrayList<String>();
	public List<String> afklist = new ArrayList<String>();
	/**
	 * Wrapped as synchronized because onChat reads it from the asynchronous chat thread while
	 * other handlers change it on the main thread.
	 */
	public List<String> mutelist = Collections.synchronizedList(new ArrayList<String>());
	public List<String> nobuildlist = new ArrayList<String>();
	public List<String> nobreaklist = new ArrayList<String>();
	
	/**
	 * Shared button templates; the click handler matches a clicked stack with equals, which
	 * compares type, amount and meta, so the display names set below are what tell these signs
	 * apart.
	 */
	public static ItemStack kickitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack banitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack tpitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack tphereitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack healitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack opitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack deopitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack vanishitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack novanish = new ItemStack(Material.SIGN, 1);
	public static ItemStack killitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack goditem = new ItemStack(Material.SIGN, 1);
	public static ItemStack ungoditem = new ItemStack(Material.SIGN, 1);
	public static ItemStack flyitem = new ItemStack(Material.SIGN, 1);
	public static ItemStack survival = new ItemStack(Material.SIGN, 1);
	public static ItemStack creative = new ItemStack(Material.SIGN, 1);
	public static ItemStack removefly = new ItemStack(Material.SIGN, 1);
	public static ItemStack Spaceholder1 = new ItemStack(Material.SAND, 1);
	public static ItemStack Spaceholder2 = new ItemStack(Material.SAND, 1);
	/**
	 * Iron fence filler for the menu border; its display name is only a colour code, so it shows
	 * no visible text.
	 */
	public static ItemStack closed = new ItemStack(Material.IRON_FENCE, 1);
	public static ItemStack AFK = new ItemStack(Material.SIGN, 1);
	public static ItemStack NoAFK = new ItemStack(Material.SIGN, 1);
	public static ItemStack Mute = new ItemStack(Material.SIGN, 1);
	public static ItemStack NoMute = new ItemStack(Material.SIGN, 1);
	public static ItemStack nobuild = new ItemStack(Material.SIGN, 1);
	public static ItemStack nobreak = new ItemStack(Material.SIGN, 1);
	
	static {
		ItemMeta kickMeta = kickitem.getItemMeta();
		ItemMeta banMeta = banitem.getItemMeta();
		ItemMeta tpMeta = tpitem.getItemMeta();
		ItemMeta tpHereMeta = tphereitem.getItemMeta();
		ItemMeta healMeta = healitem.getItemMeta();
		ItemMeta opMeta = opitem.getItemMeta();
		ItemMeta deopMeta = deopitem.getItemMeta();
		ItemMeta vanishMeta = vanishitem.getItemMeta();
		ItemMeta noVanishMeta = novanish.getItemMeta();
		ItemMeta killMeta = killitem.getItemMeta();
		ItemMeta godMeta = goditem.getItemMeta();
		ItemMeta unGodMeta = ungoditem.getItemMeta();
		ItemMeta flyMeta = flyitem.getItemMeta();
		ItemMeta deFlyMeta = removefly.getItemMeta();
		ItemMeta survivalMeta = survival.getItemMeta();
		ItemMeta creativeMeta = creative.getItemMeta();
		ItemMeta spaceHolder1Meta = Spaceholder1.getItemMeta();
		ItemMeta spaceHolder2Meta = Spaceholder2.getItemMeta();
		ItemMeta closedMeta = closed.getItemMeta();
		ItemMeta afkMeta = AFK.getItemMeta();
		ItemMeta noAfkMeta = NoAFK.getItemMeta();
		ItemMeta muteMeta = Mute.getItemMeta();
		ItemMeta noMuteMeta = NoMute.getItemMeta();
		ItemMeta noBuildMeta = nobuild.getItemMeta();
		ItemMeta noBreakMeta = nobreak.getItemMeta();
		
		// Each lore is a single line prefixed with a colour code.
		List<String> afklore = new ArrayList<String>();
		afklore.add("§3Set this player to AFK!");
		List<String> noafklore = new ArrayList<String>();
		noafklore.add("§3Remove AFK Status from this player!");
		List<String> mutelore = new ArrayList<String>();
		mutelore.add("§3Mute this player!");
		List<String> nomutelore = new ArrayList<String>();
		nomutelore.add("§3Remove Mute from this player!");
		List<String> flylore = new ArrayList<String>();
		flylore.add("§3Give this Player fly rights!");
		List<String> removeflylore = new ArrayList<String>();
		removeflylore.add("§3Remove this Player fly rights!");
		List<String> survivallore = new ArrayList<String>();
		survivallore.add("§3Set this player to survival mode!");
		List<String> creativelore = new ArrayList<String>();
		creativelore.add("§3Set this player to creative mode!");
		List<String> killlore = new ArrayList<String>();
		killlore.add("§3Kill this player!");
		List<String> godlore = new ArrayList<String>();
		godlore.add("§3Make this player a god!");
		List<String> ungodlore = new ArrayList<String>();
		ungodlore.add("§3Remove Godmode from this player!");
		List<String> kicklore = new ArrayList<String>();
		kicklore.add("§3Kick this player!");
		List<String> banlore = new ArrayList<String>();
		banlore.add("§3Ban this player!");
		List<String> tplore = new ArrayList<String>();
		tplore.add("§3Teleports you to this player!");
		List<String> tphlore = new ArrayList<String>();
		tphlore.add("§3Teleport this player to you!");
		List<String> heallore = new ArrayList<String>();
		heallore.add("§3Heal this player!");
		List<String> oplore = new ArrayList<String>();
		oplore.add("§3Give Op to this player!");
		List<String> deoplore = new ArrayList<String>();
		deoplore.add("§3Deop this player!");
		List<String> vanishlore = new ArrayList<String>();
		vanishlore.add("§3Vanish this player!");
		List<String> nvanishlore = new ArrayList<String>();
		nvanishlore.add("§3Remove vanish from this player!");
		List<String> buildlore = new ArrayList<String>();
		buildlore.add("§3Remove permission to set blocks!");
		List<String> breaklore = new ArrayList<String>();
		breaklore.add("§3Remove permission to break blocks!");
		// One list shared as the lore of both placeholder items.
		List<String> cooming = new ArrayList<String>();
		cooming.add("§4Cooming soon");
		
		kickMeta.setDisplayName("§6Kick");
		banMeta.setDisplayName("§6Ban");
		tpMeta.setDisplayName("§6TP");
		tpHereMeta.setDisplayName("§6TPHere");
		healMeta.setDisplayName("§6Heal");
		opMeta.setDisplayName("§6OP");
		deopMeta.setDisplayName("§6DeOP");
		vanishMeta.setDisplayName("§6Vanish");
		noVanishMeta.setDisplayName("§6Devanish");
		killMeta.setDisplayName("§6Kill");
		godMeta.setDisplayName("§6GodMode");
		unGodMeta.setDisplayName("§6Ungod");
		flyMeta.setDisplayName("§6Fly");
		survivalMeta.setDisplayName("§6Survival");
		creativeMeta.setDisplayName("§6Creative");
		spaceHolder1Meta.setDisplayName("§6Holder");
		spaceHolder2Meta.setDisplayName("§6Holder");
		deFlyMeta.setDisplayName("§6DeFly");
		closedMeta.setDisplayName("§1");
		afkMeta.setDisplayName("§6AFK");
		noAfkMeta.setDisplayName("§6DeAFK");
		muteMeta.setDisplayName("§6Mute");
		noMuteMeta.setDisplayName("§6DeMute");
		noBuildMeta.setDisplayName("§6NoBuild");
		noBreakMeta.setDisplayName("§6NoBreak");
		
		kickMeta.setLore(kicklore);
		banMeta.setLore(banlore);
		tpMeta.setLore(tplore);
		tpHereMeta.setLore(tphlore);
		healMeta.setLore(heallore);
		opMeta.setLore(oplore);
		deopMeta.setLore(deoplore);
		vanishMeta.setLore(vanishlore);
		noVanishMeta.setLore(nvanishlore);
		killMeta.setLore(killlore);
		godMeta.setLore(godlore);
		unGodMeta.setLore(ungodlore);
		flyMeta.setLore(flylore);
		survivalMeta.setLore(survivallore);
		creativeMeta.setLore(creativelore);
		spaceHolder1Meta.setLore(cooming);
		spaceHolder2Meta.setLore(cooming);
		deFlyMeta.setLore(removeflylore);
		afkMeta.setLore(afklore);
		noAfkMeta.setLore(noafklore);
		muteMeta.setLore(mutelore);
		noMuteMeta.setLore(nomutelore);
		noBuildMeta.setLore(buildlore);
		noBreakMeta.setLore(breaklore);
		
		// Without these writes the stacks would keep their default names and the equals checks in
		// onPlayerClick could not tell the signs apart.
		kickitem.setItemMeta(kickMeta);
		banitem.setItemMeta(banMeta);
		tpitem.setItemMeta(tpMeta);
		tphereitem.setItemMeta(tpHereMeta);
		healitem.setItemMeta(healMeta);
		opitem.setItemMeta(opMeta);
		deopitem.setItemMeta(deopMeta);
		vanishitem.setItemMeta(vanishMeta);
		novanish.setItemMeta(noVanishMeta);
		killitem.setItemMeta(killMeta);
		goditem.setItemMeta(godMeta);
		ungoditem.setItemMeta(unGodMeta);
		flyitem.setItemMeta(flyMeta);
		survival.setItemMeta(survivalMeta);
		creative.setItemMeta(creativeMeta);
		Spaceholder1.setItemMeta(spaceHolder1Meta);
		Spaceholder2.setItemMeta(spaceHolder2Meta);
		removefly.setItemMeta(deFlyMeta);
		closed.setItemMeta(closedMeta);
		AFK.setItemMeta(afkMeta);
		NoAFK.setItemMeta(noAfkMeta);
		Mute.setItemMeta(muteMeta);
		NoMute.setItemMeta(noMuteMeta);
		nobuild.setItemMeta(noBuildMeta);
		nobreak.setItemMeta(noBreakMeta);
	}
	
	/**
	 * Builds a new 54-slot inventory on each call, with a title that must match the string checked
	 * in onPlayerClick; slot index is row times nine plus column, so slot 22 is row 2, column 4.
	 */
	public static Inventory getMainMenu(Player p) {
		Inventory inv;
		int lines = 6;
		inv = Bukkit.createInventory(p, lines * 9, "§4Player Control");
		
		// border and column separators
		inv.setItem(0, closed);
		inv.setItem(1, closed);
		inv.setItem(2, closed);
		inv.setItem(3, closed);
		inv.setItem(4, closed);
		inv.setItem(5, closed);
		inv.setItem(6, closed);
		inv.setItem(7, closed);
		inv.setItem(8, closed);
		inv.setItem(17, closed);
		inv.setItem(26, closed);
		inv.setItem(35, closed);
		inv.setItem(44, closed);
		inv.setItem(53, closed);
		inv.setItem(52, closed);
		inv.setItem(51, closed);
		inv.setItem(50, closed);
		inv.setItem(49, closed);
		inv.setItem(48, closed);
		inv.setItem(47, closed);
		inv.setItem(46, closed);
		inv.setItem(45, closed);
		inv.setItem(36, closed);
		inv.setItem(27, closed);
		inv.setItem(18, closed);
		inv.setItem(9, closed);
		// Columns 3 and 5 act as separators, for example 12 is row 1, column 3 and 41 is row 4,
		// column 5, which splits the inside into columns 1 to 2, column 4 and columns 6 to 7.
		inv.setItem(12, closed);
		inv.setItem(21, closed);
		inv.setItem(30, closed);
		inv.setItem(39, closed);
		inv.setItem(41, closed);
		inv.setItem(32, closed);
		inv.setItem(23, closed);
		inv.setItem(14, closed);
		
		// Single actions (kick, ban, creative, survival) fill the middle column, and on/off pairs
		// sit side by side in the left and right blocks, such as vanish and devanish at 10 and 11.
		inv.setItem(13, kickitem);
		inv.setItem(22, banitem);
		inv.setItem(24, tpitem);
		inv.setItem(25, tphereitem);
		inv.setItem(15, healitem);
		inv.setItem(28, nobuild);
		inv.setItem(29, nobreak);
		inv.setItem(10, vanishitem);
		inv.setItem(11, novanish);
		inv.setItem(16, killitem);
		inv.setItem(19, goditem);
		inv.setItem(20, ungoditem);
		inv.setItem(37, flyitem);
		inv.setItem(38, removefly);
		inv.setItem(40, survival);
		inv.setItem(31, creative);
		inv.setItem(33, Mute);
		inv.setItem(34, NoMute);
		inv.setItem(42, AFK);
		inv.setItem(43, NoAFK);
		return inv;
	}
		
	@EventHandler
	public void onPlayerClick(InventoryClickEvent e) {
		// Resolves the clicker by name to get a Player; a clicker who is not found ends the
		// handler without cancelling.
		Player p = Bukkit.getPlayer(e.getWhoClicked().getName());
		// A click counts as a menu action only if the clicker has a menu session in menuviewers and
		// the view carries the exact title set in getMainMenu.
		if(p == null || !plugin.menuviewers.contains(p.getName()) || !"§4Player Control".equals(e.getView().getTitle())) {
			return;
		}
		// The target is whoever the menu opener picked, stored under the opener's name; if that
		// player is offline, getPlayer returns null and only a message is sent.
		String name = plugin.targetnames.get(p.getName());
		Player target = Bukkit.getPlayer(name);
		// Clicks on an empty slot return here before the cancel below, so they are left alone.
		if(e.getCurrentItem() == null) {
			return;
		}
		// Cancelling before any branch keeps every item in the view in place, borders and buttons
		// alike, even when the target is offline or nothing matches; with no slot check this also
		// covers the clicker's own inventory while the menu is open.
		e.setCancelled(true);
		if(target == null) {
			p.sendMessage("§4Please select an online Player!");
			return;
		}
		// The first template equal to the clicked stack picks the action; the fence filler matches
		// none and only gets the cancel.
		if(e.getCurrentItem().equals(AFK)) {
			// The contains guard keeps at most one entry per name, because List.remove drops only
			// the first match and a duplicate would keep the status after the matching off button.
			if(!afklist.contains(name)) {
				afklist.add(name);
			}
			// The AFK messages go to the clicker, whereas the mute and most other messages go to
			// the target.
			p.sendMessage("This player is now setted as AFK!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(NoAFK)) {
			afklist.remove(name);
			p.sendMessage("You removed AFK status from this player!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(Mute)) {
			if(!mutelist.contains(name)) {
				mutelist.add(name);
			}
			target.sendMessage("You got muted by PlayerControlPlugin!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(NoMute)) {
			mutelist.remove(name);
			e.setCancelled(true);
			target.sendMessage("Be happy. You get your Chat rights back!");
		}else if(e.getCurrentItem().equals(kickitem)) {
			// Kicking fires PlayerKickEvent, so onPlayerKick clears AFK, god and mute entries if
			// the target was AFK.
			target.kickPlayer("You got kicked by PlayerControlPlugin!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(banitem)) {
			// Marks the target as banned, then kicks them, which removes them now and keeps them
			// out on later joins.
			target.setBanned(true);
			target.kickPlayer("You got banned by PlayerControlPlugin!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(deopitem)) {
			target.setOp(false);
			e.setCancelled(true);
			target.sendMessage("You not longer op!");
		}else if(e.getCurrentItem().equals(killitem)) {
			target.setHealth(0.0);
			target.sendMessage("You got killed by PlayerControlPlugin!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(flyitem)) {
			target.setAllowFlight(true);
			target.sendMessage("You now can fly");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(removefly)) {
			target.setAllowFlight(false);
			target.sendMessage("You dont even more have rights to fly");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(survival)) {
			target.setGameMode(GameMode.SURVIVAL);
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(creative)) {
			target.setGameMode(GameMode.CREATIVE);
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(goditem)) {
			if(!godlist.contains(name)) {
				godlist.add(name);
			}
			target.sendMessage("You have now GodMode!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(ungoditem)) {
			godlist.remove(name);
			target.sendMessage("You dont have anymore GodMode!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(healitem)) {
			// 20.0 is the default maximum health of ten hearts.
			target.setHealth(20.0);
			target.sendMessage("You got healed by PlayerControlPlugin!");
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(novanish)) {
			// Visibility is set per viewer, so this loop and the hide loop below only reach
			// players online at the time of the click.
			for(Player player:Bukkit.getOnlinePlayers()) {
					player.showPlayer(target);
			}
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(opitem)) {
			target.setOp(true);
			e.setCancelled(true);
			target.sendMessage("You are now Operator!");
		}else if(e.getCurrentItem().equals(tphereitem)) {
			// Moves the target to the clicker, the reverse of the tp button below.
			target.teleport(p);
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(tpitem)) {
			p.teleport(target);
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(vanishitem)) {
			for(Player player:Bukkit.getOnlinePlayers()) {
				player.hidePlayer(target);
			}
			e.setCancelled(true);
		}else if(e.getCurrentItem().equals(nobuild)) {
			if(nobuildlist.contains(name)) {
				nobuildlist.remove(name);
				target.sendMessage("You now can build again!");
				p.sendMessage("You added " + name + " building permissions!");
			}else {
				nobuildlist.add(name);
				target.sendMessage("You cant build anymore cause you got your building rights removed!");
				p.sendMessage("You removed " + name + " building permissions!");
			}
		}else if(e.getCurrentItem().equals(nobreak)) {
			if(nobreaklist.contains(name)) {
				nobreaklist.remove(name);
				target.sendMessage("You now can break blocks again!");
				p.sendMessage("You added " + name + " break permissions!");
			}else {
				nobreaklist.add(name);
				target.sendMessage("You cant break blocks anymore cause you got your permission removed!");
				p.sendMessage("You removed " + name + " break permissions!");
			}
		}

	}
	
	/**
	 * Any damage to a player in godlist is cancelled, whatever its cause.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		Entity en = e.getEntity();
		if(en instanceof Player) {
			Player p = (Player) e.getEntity();
			String name = p.getName();
			if(godlist.contains(name)) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * An AFK player is frozen by cancelling each move, and a message is sent on every attempt.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(afklist.contains(p.getName())) {
			e.setCancelled(true);
			p.sendMessage("You got set as AFK. For removing this status simple relogg!");
			// AFK also grants damage immunity and silences chat, but only once the player first
			// tries to move; the NoAFK button clears only afklist, so these entries stay until
			// removed by their own buttons.
			if(!godlist.contains(p.getName())) {
				godlist.add(p.getName());
			}
			if(!mutelist.contains(p.getName())) {
				mutelist.add(p.getName());
			}
		}
	}
	
	/**
	 * Runs on the async chat thread, which is why mutelist is synchronized.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		if(mutelist.contains(name)) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Stops items being dropped while the player has the menu session open.
	 */
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(plugin.menuviewers.contains(p.getName())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Ends the menu session, after which onPlayerClick ignores that player's clicks.
	 */
	@EventHandler
	public void onPlayerInventoryClose(InventoryCloseEvent e) {
		String name = e.getPlayer().getName();
		if(plugin.menuviewers.contains(name)) {
			plugin.menuviewers.remove(name);
		}
	}
	
	/**
	 * Cleanup runs only for AFK players and also removes god and mute entries even if they were
	 * set by their own buttons.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(afklist.contains(p.getName())) {
			afklist.remove(p.getName());
			godlist.remove(p.getName());
			mutelist.remove(p.getName());
		}
	}
	
	/**
	 * Same cleanup as on quit, so it also applies when the Kick button removes an AFK player.
	 */
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		if(afklist.contains(p.getName())) {
			afklist.remove(p.getName());
			godlist.remove(p.getName());
			mutelist.remove(p.getName());
		}
	}
	
	/**
	 * Blocks every break by players in nobreaklist, toggled from the menu.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(nobreaklist.contains(p.getName())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Blocks every placement by players in nobuildlist, toggled from the menu.
	 */
	@EventHandler
	public void onBlockBuild(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(nobuildlist.contains(p.getName())) {
			e.setCancelled(true);
		}
	}

	
}
