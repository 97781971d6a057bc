// Stand-in for the Bukkit API: an item of a numeric material id.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final int id;

	private short durability;

	private ItemMeta meta = new ItemMeta();

	public ItemStack(int id){
		this.id = id;
	}

	public ItemStack(Material type, int amount){
		this(type.getId());
	}

	/** Null for an id that Material does not list. */
	public Material getType(){
		return Material.getMaterial(id);
	}

	public void setDurability(short durability){
		this.durability = durability;
	}

	public ItemMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	/** Material (or its id), durability when set, display name and lore. */
	@Override
	public String toString(){
		return (getType() == null ? "" + id : getType().name()) + (durability == 0 ? "" : ":" + durability) + " " + meta;
	}
}
