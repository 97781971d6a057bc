// Stand-in for the Bukkit API: values by dotted path ("Badges.3.name") over a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private final Map<String, Object> map;

	private YamlConfiguration(Map<String, Object> map){
		this.map = map;
	}

	/** An empty configuration when the file is absent or holds no mapping. */
	public static YamlConfiguration loadConfiguration(File file){
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if(file.exists()){
			try(Reader r = Files.newBufferedReader(file.toPath())){
				Object o = new Yaml().load(r);
				if(o instanceof Map)
					map = withStringKeys((Map<?, ?>)o);
			}catch(IOException ex){
				throw new UncheckedIOException(ex);
			}
		}
		return new YamlConfiguration(map);
	}

	/** YAML reads a key such as 3 as a number; paths name every key as a string. */
	private static Map<String, Object> withStringKeys(Map<?, ?> m){
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> e : m.entrySet())
			out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? withStringKeys((Map<?, ?>)e.getValue()) : e.getValue());
		return out;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(map, w);
		}
	}

	private Object get(String path){
		Object o = map;
		for(String key : path.split("\\."))
			o = o instanceof Map ? ((Map<?, ?>)o).get(key) : null;
		return o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(m.get(keys[i]) instanceof Map))
				m.put(keys[i], new LinkedHashMap<String, Object>());
			m = (Map<String, Object>)m.get(keys[i]);
		}
		m.put(keys[keys.length - 1], value);
	}

	/** Null when absent. */
	public String getString(String path){
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	/** 0 when absent or not a number. */
	public int getInt(String path){
		Object o = get(path);
		return o instanceof Number ? ((Number)o).intValue() : 0;
	}

	private List<?> getList(String path){
		Object o = get(path);
		return o instanceof List ? (List<?>)o : Collections.emptyList();
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		for(Object o : getList(path))
			list.add(String.valueOf(o));
		return list;
	}

	public List<Integer> getIntegerList(String path){
		List<Integer> list = new ArrayList<Integer>();
		for(Object o : getList(path)){
			if(o instanceof Number)
				list.add(((Number)o).intValue());
		}
		return list;
	}

	/** Null when the path holds no mapping. */
	@SuppressWarnings("unchecked")
	public YamlConfiguration getConfigurationSection(String path){
		Object o = get(path);
		return o instanceof Map ? new YamlConfiguration((Map<String, Object>)o) : null;
	}

	/** The keys at this level only. */
	public Set<String> getKeys(boolean deep){
		return map.keySet();
	}
}
