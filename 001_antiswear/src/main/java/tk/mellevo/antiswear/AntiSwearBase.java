/*
 * Plugin entry point that saves the default config, then registers the chat filter and the as
 * command, both of which read that config.
 */
package tk.mellevo.antiswear;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSwearBase extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Must run first, because the command executor built in registerCommands reads the word
        // list when it is created.
        saveDefaultConfig();
        registerEvents();
        registerCommands();
    }

    @Override
    public void onDisable() {

    }

    private void registerEvents() {
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerChat(this), this);
    }

    private void registerCommands() {
        getCommand("as").setExecutor(new CommandAntiSwear(this));
    }

}
