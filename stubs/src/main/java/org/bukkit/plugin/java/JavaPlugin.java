// Stand-in for the Bukkit API: a plug-in's main class, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	private Server server;

	private File dataFolder;

	private YamlConfiguration config;

	/** Called by the Server before onEnable. */
	public void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer(){
		return server;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/** config.yml of the data folder, read on first use. */
	public YamlConfiguration getConfig(){
		if(config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig(){
		try{
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

	/** Copies the jar's config.yml into the data folder when the folder has none. */
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(file.exists())
			return;
		dataFolder.mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, file.toPath());
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
