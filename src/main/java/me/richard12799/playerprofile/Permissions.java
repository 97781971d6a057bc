/*
 * Defines the pp.staff permission checked by the badge-editing subcommands.
 */
package me.richard12799.playerprofile;

import org.bukkit.permissions.Permission;

public class Permissions {
	
	public Permission staff;
	
	public Permissions(){
		staff = new Permission("pp.staff");
	}

}
