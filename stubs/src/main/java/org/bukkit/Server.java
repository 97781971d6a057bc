// Stand-in for a Bukkit server and its console: it loads the plug-in that plugin.yml names, hands it the
// joins, commands and clicks typed on standard input, and disables it on stop or at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.wasteofplastic.askyblock.ASkyBlockAPI;

public class Server {

	/** Name by UUID of every player who ever joined, kept in usercache.yml like a server's user cache. */
	final YamlConfiguration names;

	private final Map<String, Player> online = new HashMap<String, Player>();

	private final PluginManager pluginManager = new PluginManager();

	private final File cache;

	private final PrintStream out;

	private final JavaPlugin plugin;

	private final Map<?, ?> commands;

	/** Loads and enables the plug-in that plugin.yml names, with its data folder under folder/plugins. */
	public Server(File folder, PrintStream out) throws Exception {
		Bukkit.server = this;
		this.out = out;
		cache = new File(folder, "usercache.yml");
		names = YamlConfiguration.loadConfiguration(cache);
		ClassLoader loader = Server.class.getClassLoader();
		Map<?, ?> yml;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")){
			yml = new Yaml().load(in);
		}
		commands = (Map<?, ?>)yml.get("commands");
		plugin = (JavaPlugin)Class.forName((String)yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
	}

	/** The UUID an offline-mode server gives this name. */
	private static UUID offlineId(String name){
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	private Player player(String name){
		Player p = online.get(name);
		if(p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	/** Carries out one console line; false once stop has disabled the plug-in. */
	public boolean console(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if(w[0].equals("stop")){
			plugin.onDisable();
			return false;
		}else if(w.length == 2 && w[0].equals("join")){
			Player p = online.computeIfAbsent(w[1], n -> new Player(n, offlineId(n), out));
			names.set(p.getUniqueId().toString(), w[1]);
			names.save(cache);
			out.println(w[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(p));
		}else if(w.length == 2 && w[0].equals("op")){
			player(w[1]).setOp(true);
			out.println(w[1] + " is now an operator");
		}else if(w.length == 3 && w[0].equals("level")){
			ASkyBlockAPI.getInstance().setIslandLevel(offlineId(w[1]), Long.parseLong(w[2]));
			out.println("Island level of " + w[1] + " set to " + w[2]);
		}else if(w.length == 3 && w[0].equals("click")){
			Player p = player(w[1]);
			if(p.getOpenInventory() == null)
				throw new IllegalArgumentException(w[1] + " has no inventory open");
			InventoryClickEvent event = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2]));
			pluginManager.callEvent(event);
			out.println("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		}else if(w.length >= 2 && w[1].startsWith("/")){
			String label = w[1].substring(1);
			if(commands.containsKey(label))
				plugin.onCommand(player(w[0]), new Command(), label, Arrays.copyOfRange(w, 2, w.length));
			else
				out.println("Unknown command: " + w[1]);
		}else{
			out.println("Lines: join <player> | op <player> | <player> /<command> [args...] | click <player> <slot> | level <player> <n> | stop");
		}
		return true;
	}

	/** The console: runs the server in the current folder until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Server server = new Server(new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			try{
				if(!server.console(line))
					return;
			}catch(Exception ex){
				out.println(ex);
			}
		}
		server.console("stop");
	}
}
