// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only two colors, unlike Bukkit's full set.
     */
    RED('c'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll(Pattern.quote("" + alternate) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
