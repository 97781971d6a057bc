// Stand-in for the Bukkit API: a titled chest inventory.
package org.bukkit.inventory;

public class Inventory {

	private final String title;

	private final ItemStack[] items;

	public Inventory(int size, String title){
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName(){
		return title;
	}

	public ItemStack getItem(int slot){
		return items[slot];
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}

	/** The title, then a line for each filled slot. */
	@Override
	public String toString(){
		StringBuilder s = new StringBuilder("\"" + title + "\"");
		for(int i = 0; i < items.length; i++){
			if(items[i] != null)
				s.append("\n  ").append(i).append(": ").append(items[i]);
		}
		return s.toString();
	}
}
