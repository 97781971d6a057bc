// Stand-in for the Bukkit API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

	private String name = "";

	private List<String> lore = new ArrayList<String>();

	public void setDisplayName(String name){
		this.name = name;
	}

	public void setLore(List<String> lore){
		this.lore = new ArrayList<String>(lore);
	}

	@Override
	public String toString(){
		return "\"" + name + "\" " + lore;
	}
}
