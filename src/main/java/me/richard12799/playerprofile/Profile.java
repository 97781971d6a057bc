/*
 * Holds a player's UUID, cached name and owned badges, and renders them as 54-slot chest pages.
 * Each page fills up to eight reserved slots with badges, with slot 16 on page one given to the
 * island level. Empty reserved slots get wool, slots 48, 49 and 50 get previous, close and next
 * buttons, and all other empty slots get black glass.
 */
package me.richard12799.playerprofile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Profile{

	public UUID uuid;
	
	public List<Badge> badges;
	
	public String name;
	
	/**
	 * The eight badge slots in reading order; page loop index j maps to slot reserved.get(j).
	 */
	public List<Integer> reserved;
	
	public Profile(UUID id){
		uuid = id;
		badges = new ArrayList<Badge>();
		// The name is captured once here and used for /profile lookups and page titles.
		name = Bukkit.getOfflinePlayer(uuid).getName();
		reserved = new ArrayList<>();
		reserved.add(10);
		reserved.add(12);
		reserved.add(14);
		reserved.add(16);
		reserved.add(28);
		reserved.add(30);
		reserved.add(32);
		reserved.add(34);
	}
	
	
	public UUID getUUID(){
		return uuid;
	}
	
	public String getName(){
		return name;
	}
	
	public boolean addBadge(Badge b){
		// Badge does not override equals, so this detects the same instance, not the same ID.
		if(!badges.contains(b)){
			badges.add(b);
			return true;
		}
		return false;
	}
	
	public List<Badge> getBadges(){
		return badges;
	}
	
	public void removeBadge(Badge b){
		if(badges.contains(b))
			badges.remove(b);
	}
	
	public List<Inventory> getInventory(){
		List<Inventory> invs = new ArrayList<Inventory>();
		
		// Badges are polled from a copy so the profile's own list stays intact.
		Queue<Badge> copy = new LinkedList<>();
		for(Badge b : badges){
			copy.add(b);
		}
		
		int num = getNumberOfInv(copy.size());

		for(int i = 0; i < num; i++){
			// The title ending "(Page n)" is what Events parses to find the current page.
			Inventory inv = Bukkit.createInventory(null, 54, name+"'s Profile (Page "+(i+1)+")");
			for(int j = 0; j < 8; j++){
				// j = 3 is slot 16, kept for the island level item on page one.
				if(i == 0 && j == 3)
					continue;
				Badge next = copy.poll();
				if(next == null)
					break;
				ItemStack item = new ItemStack(next.getMaterial());
				ItemMeta im = item.getItemMeta();
				im.setDisplayName(next.getName());
				im.setLore(next.getLore());
				item.setItemMeta(im);
				inv.setItem(this.reserved.get(j), item);
			}
			
			if(i == 0){
				ItemStack level = new ItemStack(Material.EMERALD, 1);
				ItemMeta im = level.getItemMeta();
				im.setDisplayName("§aIsland Level");
				List<String> lore = new ArrayList<String>();
				// The level is recalculated before it is read for the lore line.
				PlayerProfile.instance.calculateIslandLevel(uuid);
				lore.add(""+PlayerProfile.instance.getLongIslandLevel(uuid));
				im.setLore(lore);
				level.setItemMeta(im);
				inv.setItem(16, level);
			}
			
			for(int r : reserved){
				if(inv.getItem(r) == null){
					ItemStack wool = new ItemStack(Material.WOOL, 1);
					ItemMeta woolim = wool.getItemMeta();
					woolim.setDisplayName("-");
					wool.setItemMeta(woolim);
					inv.setItem(r, wool);
				}
			}
			
			ItemStack forward = new ItemStack(Material.TRIPWIRE_HOOK, 1);
			ItemMeta formeta = forward.getItemMeta();
			formeta.setDisplayName("§7Next Page");
			forward.setItemMeta(formeta);
			inv.setItem(50, forward);
			
			ItemStack back = new ItemStack(Material.TRIPWIRE_HOOK, 1);
			ItemMeta backmeta = back.getItemMeta();
			backmeta.setDisplayName("§7Previous Page");
			back.setItemMeta(backmeta);
			inv.setItem(48, back);
			
			ItemStack close = new ItemStack(Material.BARRIER, 1);
			ItemMeta closemeta = close.getItemMeta();
			closemeta.setDisplayName("§cClose Profile");
			close.setItemMeta(closemeta);
			inv.setItem(49, close);
			
			ItemStack black = new ItemStack(Material.STAINED_GLASS_PANE, 1);
			black.setDurability((short)15);
			ItemMeta blackim = black.getItemMeta();
			blackim.setDisplayName("-");
			black.setItemMeta(blackim);
			for(int k = 0; k < 54; k++){
				if(inv.getItem(k) == null || inv.getItem(k).getType() == Material.AIR)
					inv.setItem(k, black);
			}
			
			invs.add(inv);
		}
		return invs;
		
	}
	
	/**
	 * Page count when page one holds 7 badges and later pages 8: 7 gives 1, 8 gives 2, 15 gives 2,
	 * 16 gives 3.
	 */
	public int getNumberOfInv(int num){
		int count = 1;
		if(num-7 > 0){
			count++;
			num = num-8;
		}
		return (num/8)+count;
	}
}
