// Stand-in for the Bukkit API: colour codes.
package org.bukkit;

public final class ChatColor {

	/** Turns altChar followed by a colour or format code into § and that code. */
	public static String translateAlternateColorCodes(char altChar, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i + 1 < c.length; i++){
			if(c[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0){
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
