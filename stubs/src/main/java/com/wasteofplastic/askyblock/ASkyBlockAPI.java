// Stand-in for ASkyBlock's API: there are no islands to count here, so the console sets each player's level.
package com.wasteofplastic.askyblock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ASkyBlockAPI {

	private static final ASkyBlockAPI instance = new ASkyBlockAPI();

	private final Map<UUID, Long> levels = new HashMap<UUID, Long>();

	public static ASkyBlockAPI getInstance(){
		return instance;
	}

	/** No island blocks to count: the level stays as the console set it. */
	public void calculateIslandLevel(UUID id){
	}

	public long getLongIslandLevel(UUID id){
		Long level = levels.get(id);
		return level == null ? 0 : level;
	}

	public void setIslandLevel(UUID id, long level){
		levels.put(id, level);
	}
}
