// Stand-in for the Bukkit API: the static entry to the stand-in Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	static Server server;

	public static OfflinePlayer getOfflinePlayer(UUID id){
		return new OfflinePlayer(server.names.getString(id.toString()), id);
	}

	public static Inventory createInventory(Object owner, int size, String title){
		return new Inventory(size, title);
	}
}
