// Stand-in for the Bukkit API: an online player; what the player sees is printed on the console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;

public class Player extends OfflinePlayer implements CommandSender {

	private final PrintStream out;

	private boolean op;

	private Inventory open;

	public Player(String name, UUID id, PrintStream out){
		super(name, id);
		this.out = out;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	/** Every permission here is for operators, as a new Permission is by default. */
	@Override
	public boolean hasPermission(Permission perm){
		return op;
	}

	@Override
	public void sendMessage(String message){
		out.println("[to " + getName() + "] " + message);
	}

	public void openInventory(Inventory inv){
		open = inv;
		out.println(getName() + " opens " + inv);
	}

	public void closeInventory(){
		open = null;
		out.println(getName() + "'s view closed");
	}

	public Inventory getOpenInventory(){
		return open;
	}
}
