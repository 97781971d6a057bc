/*
 * Holds a badge's ID, display name, item material number and lore; commands and config loading
 * fill it, and profile pages render it as an item.
 */
package me.richard12799.playerprofile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Badge implements Comparator<Badge>{
	
	public String name;
	
	public int id;
	
	public int material;
	
	public List<String> lore;
	
	public Badge(int id){
		this.id = id;
		name = "";
		material = 399;
		lore = new ArrayList<String>();
	}
	
	public void setName(String n){
		name = n;
	}
	
	public String getName(){
		return name;
	}
	
	public void setMaterial(int mat){
		material = mat;
	}
	
	public int getMaterial(){
		return material;
	}
	
	public int getID(){
		return id;
	}
	
	public List<String> getLore(){
		return lore;
	}
	
	/**
	 * Copies the given lines into the badge's existing list instead of keeping the caller's list.
	 */
	public void setLore(List<String> s){
		lore.clear();
		for(String ss : s)
			lore.add(ss);
	}

	@Override
	public int compare(Badge b1, Badge b2) {
		if(b1.getID() == b2.getID())
			return 0;
		else
			return 1;
	}
	
}
