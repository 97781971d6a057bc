/*
 * Plugin entry point that keeps the badge catalogue and all player profiles in memory and persists
 * them to config.yml. On enable it loads badges first, then profiles whose stored badge IDs are
 * resolved against them, and registers the listener and staff permission. /badge creates and edits
 * badges and grants them to players. /profile shows help or opens a player's paged profile,
 * recording the pages under the viewer's UUID so the click listener can turn them. On disable the
 * in-memory data is written back and saved.
 */
package me.richard12799.playerprofile;

import com.wasteofplastic.askyblock.ASkyBlockAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * 
 * 0   1   2   3   4   5   6   7   8
 * 9   10  11  12  13  14  15  16  17
 * 18  19  20  21  22  23  24  25  26
 * 27  28  29  30  31  32  33  34  35
 * 36  37  38  39  40  41  42  43  44
 * 45  46  47  48  49  50  51  52  53
 * 
 * 
 * SLOTS 10, 12, 14, 16, 28, 30, 32, 34
 * 
 */


public class PlayerProfile extends JavaPlugin{

	/**
	 * Island level source read by Profile.getInventory when building the first page; set during
	 * enable.
	 */
	public static ASkyBlockAPI instance;
	
	public List<Profile> profiles;
	
	public List<Badge> badges;
	
	public String error = "§cPlease use [/profile help] for help.";
	
	/**
	 * Maps a viewer's UUID to the pages of the profile they last opened with /profile; the click
	 * listener indexes into it to change page.
	 */
	public Map<UUID, List<Inventory>> open;
	
	@Override
	public void onEnable(){
		super.onEnable();
		// The default config is written only when no config.yml exists; otherwise the current
		// config is saved.
		if(!new File(this.getDataFolder()+"/config.yml").exists()){
			this.saveDefaultConfig();
		}else{
			this.saveConfig();
		}
		
		// These lists must exist before load(), which appends to them.
		open = new HashMap<>();
		profiles = new ArrayList<Profile>();
		badges = new ArrayList<Badge>();
		load();
		
		instance = ASkyBlockAPI.getInstance();
		this.getServer().getPluginManager().registerEvents(new Events(this), this);
		
		Permissions p = new Permissions();
		this.getServer().getPluginManager().addPermission(p.staff);
		
	}
	
	@Override
	public void onDisable(){
		super.onDisable();
		// Each profile's badges are stored as a list of badge IDs under Profiles.<uuid>.badges,
		// the form load() reads back.
		for(Profile p : profiles){
			List<Integer> list = new ArrayList<Integer>();
			for(Badge b : p.getBadges()){
				list.add(b.getID());
			}
			getConfig().set("Profiles."+p.getUUID()+".badges", list);
		}
		for(Badge b : badges){
			// Name and lore are written only when set, so the constructor's blank defaults are not
			// stored; material is always written.
			if(!b.getName().equalsIgnoreCase("")){
				getConfig().set("Badges."+b.getID()+".name", b.getName());
			}
			getConfig().set("Badges."+b.getID()+".material", b.getMaterial());
			if(!b.getLore().isEmpty()){
				getConfig().set("Badges."+b.getID()+".lore", b.getLore());
			}
		}
		this.saveConfig();
	}
	
	/**
	 * Dispatches on the alias used, so /badge and /profile share this method; non-player senders
	 * are rejected before any parsing.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player))
			return false;
		Player player = (Player)sender;
		if(label.equalsIgnoreCase("badge")){
			// With two arguments only create is accepted: /badge create 5 adds badge 5 unless that
			// ID already exists.
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("create")){
					if(!sender.hasPermission(new Permissions().staff)){
						sender.sendMessage("§cYou do not have permission to use this command!");
						return false;
					}
					int id;
					try{id = Integer.parseInt(args[1]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
					for(Badge b : badges){
						if(b.getID() == id){
							sender.sendMessage("§cThere is already a badge with that ID!");
							return false;
						}
					}
					Badge newBadge = new Badge(id);
					badges.add(newBadge);
					sender.sendMessage("§6New Badge created with ID: "+id);
					return true;
				}else{
					sender.sendMessage(error);
				}
			}else if(args.length == 3 && !args[0].equalsIgnoreCase("lore")){
				if(args[0].equalsIgnoreCase("name")){
					if(!sender.hasPermission(new Permissions().staff)){
						sender.sendMessage("§cYou do not have permission to use this command!");
						return false;
					}
					int id;
					try{id = Integer.parseInt(args[1]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
					for(Badge b : badges){
						if(b.getID() == id){
							// & colour codes become § codes, so &6Gold becomes §6Gold.
							String name = ChatColor.translateAlternateColorCodes('&', args[2]);
							b.setName(name);
							sender.sendMessage("§6Badge name set to "+name);
							return true;
						}
					}
					sender.sendMessage("§cThere is no badge with that ID!");
					return false;
				}
				else if(args[0].equalsIgnoreCase("add")){
					if(!sender.hasPermission(new Permissions().staff)){
						sender.sendMessage("§cYou do not have permission to use this command!");
						return false;
					}
					Profile profile = null;
					for(Profile p : profiles){
						// Name match is case-insensitive, and the loop keeps the last match rather
						// than stopping at the first.
						if(p.getName().equalsIgnoreCase(args[1])){
							profile = p;
						}
					}
					if(profile == null){
						sender.sendMessage("§cThat player has never joined this server!");
						return false;
					}
					int id;
					try{id = Integer.parseInt(args[2]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
					Badge badge = null;
					for(Badge b : badges){
						if(b.getID() == id){
							badge = b;
						}
					}
					if(badge == null){
						sender.sendMessage("§cThat is not a valid Badge ID!");
						return false;
					}
					// addBadge returns false when the profile already holds this same Badge
					// object.
					if(profile.addBadge(badge)){
						sender.sendMessage("§6Badge added successfully!");
						return true;
					}else{
						sender.sendMessage("§cThat player already has that badge!");
						return false;
					}
				}
				else if(args[0].equalsIgnoreCase("material")){
					if(!sender.hasPermission(new Permissions().staff)){
						sender.sendMessage("§cYou do not have permission to use this command!");
						return false;
					}
					int id;
					try{id = Integer.parseInt(args[1]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
					Badge badge = null;
					for(Badge b : badges){
						if(b.getID() == id){
							badge = b;
						}
					}
					if(badge == null){
						sender.sendMessage("§cThat is not a valid Badge ID!");
						return false;
					}
					int mat;
					try{mat = Integer.parseInt(args[2]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
					badge.setMaterial(mat);
					sender.sendMessage("§6Material ID set successfully!");
					return true;
				}
			}
			else if(args.length >= 3 && args[0].equalsIgnoreCase("lore")){
				if(!sender.hasPermission(new Permissions().staff)){
					sender.sendMessage("§cYou do not have permission to use this command!");
					return false;
				}
				int id;
				try{id = Integer.parseInt(args[1]);}catch(Exception ex){sender.sendMessage("§cID must be a valid integer!");return false;}
				for(Badge b : badges){
					if(b.getID() == id){
						List<String> list = new ArrayList<String>();
						String lore = "";
						for(int i = 2; i < args.length; i++){
							lore += ChatColor.translateAlternateColorCodes('&', args[i]+" ");
						}
						list.add(lore);
						b.setLore(list);
						sender.sendMessage("§6Badge lore set to "+lore);
						return true;
					}
				}
				sender.sendMessage("§cThere is no badge with that ID!");
				return false;
			}else{
				sender.sendMessage(error);
			}
		}
		else if(label.equalsIgnoreCase("profile")){
			if(args.length == 1 && args[0].equalsIgnoreCase("help")){
				sender.sendMessage("§6Commands:");
				sender.sendMessage("§b/badge create [badge id]");
				sender.sendMessage("§b/badge name [badge id] [badge name]");
				sender.sendMessage("§b/badge lore [badge id] [badge lore]");
				sender.sendMessage("§b/badge material [badge id] [material id]");
				sender.sendMessage("§b/badge add [playername] [badge id]");
				return true;
			}else if(args.length == 1){
				// Any single argument other than help is taken as a player name to look up among
				// profiles.
				String playername = args[0];
				for(Profile p : profiles){
					if(p.getName().equalsIgnoreCase(playername)){
						List<Inventory> list = p.getInventory();
						player.openInventory(list.get(0));
						// Stores the freshly built pages so Next/Previous clicks in Events open
						// pages from this same list.
						open.put(player.getUniqueId(), list);
						return true;
					}
				}
				return false;
			}else{
				sender.sendMessage(error);
			}
		}
		return false;
	}
	
	/**
	 * Rebuilds badges and profiles from config; called from onEnable after the lists are created.
	 */
	public void load(){
		if(this.getConfig().getConfigurationSection("Badges") != null){
			Set<String> keys = this.getConfig().getConfigurationSection("Badges").getKeys(false);
			for(String key : keys){
				// Section keys are the numeric badge IDs written by onDisable.
				Badge b = new Badge(Integer.parseInt(key));
				
				try{
					String name = this.getConfig().getString("Badges."+key+".name");
					if(name != null)
						b.setName(name);
				}catch(Exception ex){
					 //no name
				}
				try{
					List<String> lore = this.getConfig().getStringList("Badges."+key+".lore");
					b.setLore(lore);
				}catch(Exception ex){
					//no lore
				}
				try{
					int material = this.getConfig().getInt("Badges."+key+".material");
					b.setMaterial(material);
				}catch(Exception e){
					//no material id
				}
				badges.add(b);
			}
		}
		// Profiles load after badges because stored IDs become Badge objects through getBadgeByID;
		// IDs with no matching badge are skipped.
		if(this.getConfig().getConfigurationSection("Profiles") != null){
			Set<String> keys = this.getConfig().getConfigurationSection("Profiles").getKeys(false);
			for(String key : keys){
				Profile p = new Profile(UUID.fromString(key));
				try{
					List<Integer> list = this.getConfig().getIntegerList("Profiles."+key+".badges");
					for(int i : list){
						Badge b = getBadgeByID(i);
						if(b != null)
							p.addBadge(b);
					}
				}catch(Exception ex){
					//no badges
				}
				profiles.add(p);
			}
		}
	}
	
	/**
	 * Linear search returning the first badge with this ID, or null when none exists.
	 */
	public Badge getBadgeByID(int id){
		for(Badge b : badges){
			if(b.getID() == id)
				return b;
		}
		return null;
	}
	
}
