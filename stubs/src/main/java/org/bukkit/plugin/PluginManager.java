// Stand-in for the Bukkit API: keeps the listeners and permissions and hands events to the listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	private final Map<String, Permission> permissions = new HashMap<String, Permission>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public void addPermission(Permission perm){
		permissions.put(perm.getName(), perm);
	}

	public Permission getPermission(String name){
		return permissions.get(name);
	}

	/** Calls each registered @EventHandler method that takes this event. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Listener l : listeners){
			for(Method m : l.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
					m.invoke(l, event);
			}
		}
	}
}
