// Stand-in for the Bukkit API: a player clicked a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * getCurrentItem throws for an out-of-range slot; Bukkit gives null for outside clicks.
 */
public class InventoryClickEvent {

	private final Player who;

	private final Inventory inventory;

	private final int slot;

	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory inventory, int slot){
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked(){
		return who;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public ItemStack getCurrentItem(){
		return inventory.getItem(slot);
	}

	public int getSlot(){
		return slot;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
