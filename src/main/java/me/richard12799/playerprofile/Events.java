/*
 * Listens for joins and inventory clicks. A join creates a Profile for a UUID not yet known.
 * Clicks in a window whose title contains "Profile" turn the page or close it, and any other click
 * there is cancelled.
 */
package me.richard12799.playerprofile;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener{

	private PlayerProfile plugin;
	
	public Events(PlayerProfile pl){
		plugin = pl;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		// Players who already have a profile, loaded from config or made on an earlier join, keep
		// it.
		for(Profile p : plugin.profiles){
			if(p.getUUID().equals(event.getPlayer().getUniqueId()))
				return;
		}
		Profile newProfile = new Profile(event.getPlayer().getUniqueId());
		plugin.profiles.add(newProfile);
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event){
		if(event.getInventory().getName().contains("Profile")){
				Player player = (Player)event.getWhoClicked();
				ItemStack clicked = event.getCurrentItem();
				if(clicked == null)
					return;
				String[] words = event.getInventory().getName().split(" ");
				// Reads the page from titles built by Profile.getInventory: for "Name's Profile
				// (Page 2)" the last word "2)" is stripped to 2, minus one gives index 1.
				int page = Integer.parseInt(words[words.length-1].substring(0, words[words.length-1].length()-1))-1;
				System.out.println(page);
				if(clicked.getType() == Material.TRIPWIRE_HOOK && event.getSlot() == 50){
					event.setCancelled(true);
					try{
						// Uses the page list stored for this viewer by /profile; going past the
						// last or first page throws, and the click then does nothing.
						Inventory inv = plugin.open.get(player.getUniqueId()).get(page+1);
						player.openInventory(inv);
					}catch(Exception ex){
					}
				}else if (clicked.getType() == Material.TRIPWIRE_HOOK && event.getSlot() == 48){
					event.setCancelled(true);
					try{
					Inventory inv = plugin.open.get(player.getUniqueId()).get(page-1);
					player.openInventory(inv);
					}catch(Exception ex){
					}
				}else if (clicked.getType() == Material.BARRIER && event.getSlot() == 49){
					event.setCancelled(true);
					player.closeInventory();
				}
				else
					event.setCancelled(true);	
		}
	}

}
