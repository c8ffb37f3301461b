/*
 * Builds a 54-slot admin menu of labelled sign buttons and applies the clicked button's action to
 * a target player. The /pc command in main opens the menu, stores the typed target name in
 * plugin.targetnames and adds the viewer to plugin.menuviewers, in that order. onPlayerClick acts
 * only for names in menuviewers, and closing any inventory removes the name again. The god, AFK
 * and mute lists are instance state. The click handler writes to them, and the damage, move and
 * chat handlers read them.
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
 * main.setupListener registers a single instance, so every handler here shares the same godlist,
 * afklist and mutelist.
 */
public class InventoryC implements Listener {
	/**
	 * Gives access to menuviewers and targetnames, which the /pc command fills and this listener
	 * reads or clears.
	 */
	main plugin;
	public InventoryC(main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Each list holds player names as plain strings, each name at most once.
	 */
	public List<String> godlist = new ArrayList<String>();
	/**
	 * Names whose movement is cancelled. Entries leave through the DeAFK button, a quit or a kick.
	 */
	public List<String> afklist = new ArrayList<String>();
	public List<String> mutelist = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * These static stacks are the templates that onPlayerClick matches with equals. All buttons
	 * are the same sign material, so only their display name and lore tell them apart. Changing a
	 * name or lore here changes which click matches, and two items given identical meta would
	 * match the same branch.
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
	 * Fills the frame and separator slots. It matches no branch in onPlayerClick, so clicking it
	 * only cancels the click.
	 */
	public static ItemStack closed = new ItemStack(Material.IRON_FENCE, 1);
	public static ItemStack AFK = new ItemStack(Material.SIGN, 1);
	public static ItemStack NoAFK = new ItemStack(Material.SIGN, 1);
	public static ItemStack Mute = new ItemStack(Material.SIGN, 1);
	public static ItemStack NoMute = new ItemStack(Material.SIGN, 1);
	
	
	// Setting up the stuff
	static {
		
		// Each ItemMeta is edited separately and takes effect only when it is written back with
		// setItemMeta further down.
		ItemMeta kickMeta = kickitem.getItemMeta();
		ItemMeta banMeta = banitem.getItemMeta();
		ItemMeta tpMeta = tpitem.getItemMeta();
		ItemMeta tpHereMeta = tphereitem.getItemMeta();
		ItemMeta healMeta = healitem.getItemMeta();
		ItemMeta opMeta = opitem.getItemMeta();
		ItemMeta deopMeta = deopitem.getItemMeta();
		ItemMeta vanishMeta = vanishitem.getItemMeta();
		ItemMeta novanishMeta = novanish.getItemMeta();
		ItemMeta killMeta = killitem.getItemMeta();
		ItemMeta godMeta = goditem.getItemMeta();
		ItemMeta ungodMeta = ungoditem.getItemMeta();
		ItemMeta flyMeta = flyitem.getItemMeta();
		ItemMeta removeflyMeta = removefly.getItemMeta();
		ItemMeta survivalMeta = survival.getItemMeta();
		ItemMeta creativeMeta = creative.getItemMeta();
		ItemMeta spaceholder1Meta = Spaceholder1.getItemMeta();
		ItemMeta spaceholder2Meta = Spaceholder2.getItemMeta();
		ItemMeta closedMeta = closed.getItemMeta();
		ItemMeta afkMeta = AFK.getItemMeta();
		ItemMeta noafkMeta = NoAFK.getItemMeta();
		ItemMeta muteMeta = Mute.getItemMeta();
		ItemMeta nomuteMeta = NoMute.getItemMeta();
		
		// Each lore is a one-line list whose text starts with a section-sign colour code.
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
		List<String> cooming = new ArrayList<String>();
		cooming.add("§4Cooming soon");
		// SetDisplayNames
		kickMeta.setDisplayName("§6Kick");
		banMeta.setDisplayName("§6Ban");
		tpMeta.setDisplayName("§6TP");
		tpHereMeta.setDisplayName("§6TPHere");
		healMeta.setDisplayName("§6Heal");
		opMeta.setDisplayName("§6OP");
		deopMeta.setDisplayName("§6DeOP");
		vanishMeta.setDisplayName("§6Vanish");
		novanishMeta.setDisplayName("§6Devanish");
		killMeta.setDisplayName("§6Kill");
		godMeta.setDisplayName("§6GodMode");
		ungodMeta.setDisplayName("§6Ungod");
		flyMeta.setDisplayName("§6Fly");
		survivalMeta.setDisplayName("§6Survival");
		creativeMeta.setDisplayName("§6Creative");
		spaceholder1Meta.setDisplayName("§6Holder");
		spaceholder2Meta.setDisplayName("§6Holder");
		removeflyMeta.setDisplayName("§6DeFly");
		// The display name is only a formatting code with no visible text, so the frame panes show
		// an empty tooltip.
		closedMeta.setDisplayName("§1");
		afkMeta.setDisplayName("§6AFK");
		noafkMeta.setDisplayName("§6DeAFK");
		muteMeta.setDisplayName("§6Mute");
		nomuteMeta.setDisplayName("§6DeMute");
		// SetLores
		kickMeta.setLore(kicklore);
		banMeta.setLore(banlore);
		tpMeta.setLore(tplore);
		tpHereMeta.setLore(tphlore);
		healMeta.setLore(heallore);
		opMeta.setLore(oplore);
		deopMeta.setLore(deoplore);
		vanishMeta.setLore(vanishlore);
		novanishMeta.setLore(nvanishlore);
		killMeta.setLore(killlore);
		godMeta.setLore(godlore);
		ungodMeta.setLore(ungodlore);
		flyMeta.setLore(flylore);
		survivalMeta.setLore(survivallore);
		creativeMeta.setLore(creativelore);
		spaceholder1Meta.setLore(cooming);
		spaceholder2Meta.setLore(cooming);
		removeflyMeta.setLore(removeflylore);
		afkMeta.setLore(afklore);
		noafkMeta.setLore(noafklore);
		muteMeta.setLore(mutelore);
		nomuteMeta.setLore(nomutelore);
		// Add Meta
		kickitem.setItemMeta(kickMeta);
		banitem.setItemMeta(banMeta);
		tpitem.setItemMeta(tpMeta);
		tphereitem.setItemMeta(tpHereMeta);
		healitem.setItemMeta(healMeta);
		opitem.setItemMeta(opMeta);
		deopitem.setItemMeta(deopMeta);
		vanishitem.setItemMeta(vanishMeta);
		novanish.setItemMeta(novanishMeta);
		killitem.setItemMeta(killMeta);
		goditem.setItemMeta(godMeta);
		ungoditem.setItemMeta(ungodMeta);
		flyitem.setItemMeta(flyMeta);
		survival.setItemMeta(survivalMeta);
		creative.setItemMeta(creativeMeta);
		Spaceholder1.setItemMeta(spaceholder1Meta);
		Spaceholder2.setItemMeta(spaceholder2Meta);
		removefly.setItemMeta(removeflyMeta);
		closed.setItemMeta(closedMeta);
		AFK.setItemMeta(afkMeta);
		NoAFK.setItemMeta(noafkMeta);
		Mute.setItemMeta(muteMeta);
		NoMute.setItemMeta(nomuteMeta);
		
    }
	

	// Create the Inventory
		public static Inventory getMainMenu(Player p){
			// 6 rows × 9 columns gives slots 0–53, and slot = row × 9 + column. For example, slot
			// 13 is row 1, column 4.
			final int lines = 6;
			// The title is not used to recognise clicks. onPlayerClick relies on menuviewers
			// instead.
			Inventory inv = Bukkit.createInventory(p, lines * 9, "§4Player Control");
			// Slots 0–8 form the top row and 45–53 the bottom row. Slots 9, 18, 27, 36 make the
			// left column and 17, 26, 35, 44 the right, together forming a frame.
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
			// Slots 12, 21, 30, 39 (column 3) and 14, 23, 32, 41 (column 5) split the inner 4 × 7
			// area. That leaves 28 − 8 = 20 slots, one for each button below.
			inv.setItem(12, closed);
			inv.setItem(21, closed);
			inv.setItem(30, closed);
			inv.setItem(39, closed);
			inv.setItem(41, closed);
			inv.setItem(32, closed);
			inv.setItem(23, closed);
			inv.setItem(14, closed);
			inv.setItem(13, kickitem);
			inv.setItem(22, banitem);
			inv.setItem(24, tpitem);
			inv.setItem(25, tphereitem);
			inv.setItem(15, healitem);
			inv.setItem(28, opitem);
			inv.setItem(29, deopitem);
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
			
			// A new inventory is built on every call, so each viewer gets an independent copy.
			return inv;
		}
		
	
	// Starting the event Handlers
	// GUI PlayerClick
	@EventHandler
    public void onPlayerClick(InventoryClickEvent e){
    	Player p = Bukkit.getPlayer(e.getWhoClicked().getName());
    	// Only clicks of players who have the control menu open are handled
    	if (!plugin.menuviewers.contains(p.getName())){
    		return;
    	}
    	String name = plugin.targetnames.get(p.getName());
    	Player target = Bukkit.getPlayer(name);
    	
        // A click on an empty slot returns before cancellation and changes nothing.
        if (e.getCurrentItem() == null){
            return;
        }
    	// While the menu is open, every click on a non-empty slot is cancelled, including clicks
    	// in the player's own inventory. This keeps the buttons from being taken.
    	e.setCancelled(true);
    	// The target may have gone offline since /pc. The click is already cancelled, so only the
    	// message is sent.
    	if (target == null){
    		p.sendMessage("§4Please select an online Player!");
    		return;
    	}
    
		// The first template that equals the clicked stack wins. Items from the player's own
		// inventory and the frame panes match none and fall through.
		if (e.getCurrentItem().equals(AFK)){
            // The contains check keeps each name in the list once. This is why a single remove in
            // the DeAFK branch is enough to clear it.
            if (!afklist.contains(name)){
            	afklist.add(name);
            }
            p.sendMessage("This player is now setted as AFK!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(NoAFK)){
            afklist.remove(name);
            p.sendMessage("You removed AFK status from this player!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(Mute)){
            if (!mutelist.contains(name)){
            	mutelist.add(name);
            }
            // The mute notice goes to the target, not to the clicking admin.
            target.sendMessage("You got muted by PlayerControlPlugin!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(NoMute)){
            mutelist.remove(name);
    		e.setCancelled(true);
            target.sendMessage("Be happy. You get your Chat rights back!");
        }else if (e.getCurrentItem().equals(kickitem)){
            // kickPlayer fires PlayerKickEvent, so onPlayerKick below also clears AFK, god and
            // mute entries if the target was AFK.
            target.kickPlayer("You got kicked by PlayerControlPlugin!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(banitem)){
            // The ban flag is set before the kick, so it is in place when the player is removed.
            target.setBanned(true);
            target.kickPlayer("You got banned by PlayerControlPlugin!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(deopitem)){
        	target.setOp(false);	
    		e.setCancelled(true);
    		target.sendMessage("You not longer op!");
        }else if (e.getCurrentItem().equals(killitem)){
        	// Setting health to zero is not a damage event, so a target in godlist still dies.
        	target.setHealth(0.0);
            target.sendMessage("You got killed by PlayerControlPlugin!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(flyitem)){
        	// This only permits flight. It does not put the target into the air.
        	target.setAllowFlight(true);
            target.sendMessage("You now can fly");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(removefly)){
        	target.setAllowFlight(false);
            target.sendMessage("You dont even more have rights to fly");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(survival)){
    		target.setGameMode(GameMode.SURVIVAL);
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(creative)){
    		target.setGameMode(GameMode.CREATIVE);
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(goditem)){
        	// A godlist entry only cancels EntityDamageEvent, through onDamage.
        	if (!godlist.contains(name)){
        		godlist.add(name);
        	}
        	target.sendMessage("You have now GodMode!");
    		e.setCancelled(true);
    		
        }else if (e.getCurrentItem().equals(ungoditem)){
        	godlist.remove(name);
        	target.sendMessage("You dont have anymore GodMode!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(healitem)){
        	// 20.0 is the default maximum health, which is ten full hearts.
        	target.setHealth(20.0);
            target.sendMessage("You got healed by PlayerControlPlugin!");
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(novanish)){
            // Every currently online player, the target included, is told to show the target
            // again.
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.showPlayer(target); 
            } 
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(opitem)){
    		target.setOp(true);
    		e.setCancelled(true);
    		target.sendMessage("You are now Operator!");
        }else if (e.getCurrentItem().equals(tphereitem)){
        	// The target is moved to the clicking admin's location. The tpitem branch below does
        	// the reverse.
        	target.teleport(p);
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(tpitem)){
        	p.teleport(target);
    		e.setCancelled(true);
        }else if (e.getCurrentItem().equals(vanishitem)){
        	// Vanish is not stored anywhere, so players who join after this click still see the
        	// target.
        	for(Player player : Bukkit.getOnlinePlayers()){
        		player.hidePlayer(target);
            } 
    		e.setCancelled(true);
        }
    }
    
    
    /**
     * Every damage cause is cancelled for a godlist name, including falls, fire and other players.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e){
    	Entity en = e.getEntity();
    	if(en instanceof Player){
    		Player p = (Player) e.getEntity();
    		String name = p.getName();
    		if(godlist.contains(name)){
    			e.setCancelled(true);
    		}
    	}
    }
    /**
     * AFK players cannot move. Every blocked move sends the message again and puts the name in
     * godlist and mutelist if it is not there yet.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e){
    	// Move events also fire when the player only turns their head, so looking around triggers
    	// the message too. Cancelling snaps the player back to the event's from location.
    	Player p = e.getPlayer();
    	if(afklist.contains(p.getName())){
    		e.setCancelled(true);
    		p.sendMessage("You got set as AFK. For removing this status simple relogg!");
    		// Adding the name to godlist and mutelist makes an AFK player immune through onDamage
    		// and silent through onChat until the quit or kick handler clears all three lists.
    		if(!godlist.contains(p.getName())){
    			godlist.add(p.getName());
    		}
    		if(!mutelist.contains(p.getName())){
    			mutelist.add(p.getName());
    		}
    		
    	}
    }
    /**
     * AsyncPlayerChatEvent may be fired off the main server thread, so mutelist is a synchronized
     * list.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
    	// The check runs against the player's own name, so only names exactly as stored in
    	// mutelist are silenced.
    	Player p = e.getPlayer();
    	String name = p.getName();
    	if(mutelist.contains(name)){
    		e.setCancelled(true);
    	}

    }
  
    /**
     * While the menu is open, dropping items is blocked, which also covers the drop key inside the
     * inventory.
     */
    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent e)
    {
      final Player p = e.getPlayer();
      if (plugin.menuviewers.contains(p.getName()))
      {
        e.setCancelled(true);
      }
    }
    
    /**
     * Closing any inventory ends menu handling for that player. The targetnames entry is kept until
     * the next /pc.
     */
    @EventHandler
    public void onPlayerInventoryClose(InventoryCloseEvent e) {
        // The name is removed on any close, so a later click in another inventory is ignored by
        // onPlayerClick.
        String name = e.getPlayer().getName();
        if (plugin.menuviewers.contains(name)) {
            plugin.menuviewers.remove(name);
        }
    }
    
    /**
     * Quitting or being kicked clears AFK status, and with it the god and mute entries.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e){
    	// Entries are cleared only for AFK players. A player given god mode or mute through the
    	// menu buttons alone keeps those entries after leaving and rejoining.
    	Player p = e.getPlayer();
    	if(afklist.contains(p.getName())){
    		afklist.remove(p.getName());
    		godlist.remove(p.getName());
    		mutelist.remove(p.getName());
    	}
    }
    /**
     * A kick is usually followed by a quit. Whichever handler runs second finds the name already
     * gone from afklist and does nothing.
     */
    @EventHandler
    public void onPlayerKick(PlayerKickEvent e){
    	Player p = e.getPlayer();
    	if(afklist.contains(p.getName())){
    		afklist.remove(p.getName());
    		godlist.remove(p.getName());
    		mutelist.remove(p.getName());
    	}
    }
}
