// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, a concrete harness: load enables a single plugin from its
 * plugin.yml, and line replays join, slash-command and chat text.
 */
public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    private final PrintStream out;
    private String namespace;

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.line(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        namespace = name.toLowerCase() + ":";
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((label, keys) -> commands.put(label, new Command(keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, name), commands);
        // Bukkit calls onLoad before onEnable; this stub has none.
        plugin.onEnable();
    }

    public void line(String line) throws Exception {
        if (line.startsWith("join ")) {
            List<String> words = List.of(line.split(" "));
            players.put(words.get(1), new Player(words.get(1), words.subList(2, words.size()), out));
        } else if (line.startsWith("/")) {
            command(new CommandSender("CONSOLE", List.of(), out), line.substring(1));
        } else {
            String[] chat = line.split(": ", 2);
            Player player = players.get(chat[0]);
            if (chat[1].startsWith("/")) {
                command(player, chat[1].substring(1));
                return;
            }
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, chat[1]);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println("<" + player.getName() + "> " + chat[1]);
            }
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" ");
        // Strips the plugin-name prefix; unknown labels get a shorter reply than Bukkit's.
        Command command = commands.get(words[0].toLowerCase().replaceFirst("^" + namespace, ""));
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
