// Stand-in for the Bukkit API: the materials the plug-in names, with their 1.12 ids.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), TRIPWIRE_HOOK(131), STAINED_GLASS_PANE(160), BARRIER(166), EMERALD(388);

	private final int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/** The material with this id, or null for an id not listed here. */
	public static Material getMaterial(int id){
		for(Material m : values()){
			if(m.id == id)
				return m;
		}
		return null;
	}
}
