// Stand-in for the Bukkit API: a permission node; a new one is granted to operators.
package org.bukkit.permissions;

public class Permission {

	private final String name;

	public Permission(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
