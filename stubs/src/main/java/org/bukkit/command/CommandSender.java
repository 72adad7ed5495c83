// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.List;

public class CommandSender {

    private final String name;
    private final List<String> permissions;
    protected final PrintStream out;

    public CommandSender(String name, List<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact match only; Bukkit also honors op and defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }
}
