package me.gartevel.pc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It owns the per-viewer state that the listener reads.
 */
public class main extends JavaPlugin {
	/**
	 * Maps a viewer's name to the target name text they gave to /pc.
	 */
	public Map<String, String> targetnames = new HashMap<String,String>();
    /**
     * Names of viewers whose menu is open, checked by the click and drop handlers.
     */
    public List<String> menuviewers = new ArrayList<String>();
	@Override
	public void onDisable() {
		
	}
	@Override
	public void onEnable(){
		setupListener();
	}
	
	
	private void setupListener()
	{
		// A single listener instance is registered, so its lists are shared by all viewers.
		getServer().getPluginManager().registerEvents(new InventoryC(this), this);
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args){
		if(!(cs instanceof Player)){
			cs.sendMessage("§4You need to be a player!");
		}else{
			Player p = (Player) cs;
			
			if (cmd.getName().equalsIgnoreCase("pc")) {
				if(args.length != 1){
					p.sendMessage("§4Use: /pc <playername>");
				}else{
				String pname = args[0];
				Player target = Bukkit.getPlayer(pname);
				if(target == null){
                    p.sendMessage("§4Please select an online Player!");
				}else if(p.hasPermission("gpc.use")){
					// The menu is opened before the name goes into menuviewers. A close event fired
					// for a previously open inventory would otherwise remove the name just added.
					p.openInventory(InventoryC.getMainMenu(p));
					targetnames.put(p.getName(), args[0]);
                    menuviewers.add(p.getName());
				}else{
					p.sendMessage("§4You dont have permission!");
				}
				
		    }
		}
		}
		// Every case has sent its own message, so Bukkit need not send the command's usage text.
		return true;
	}
	
}
