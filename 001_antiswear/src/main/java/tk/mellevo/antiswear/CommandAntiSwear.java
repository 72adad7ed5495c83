/*
 * Handles the as command for players with the manage permission. With no arguments it prints help.
 * The reload argument reloads the config and refreshes the cached word list, and the list argument
 * prints that cached list numbered from one. Console senders, unknown arguments and extra
 * arguments each get an error reply that starts with the configured prefix.
 */
package tk.mellevo.antiswear;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAntiSwear implements CommandExecutor {

    private AntiSwearBase pl;

    /**
     * This cached copy of words-to-block is used only by the list subcommand. The constructor
     * replaces the empty initial list with the config's list at registration time.
     */
    List<String> blockedWords = new ArrayList<>();

    public CommandAntiSwear(AntiSwearBase pl) {
        this.pl = pl;
        this.blockedWords = pl.getConfig().getStringList("words-to-block");
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Only the literal label as is handled here. Any other label falls through to the final
        // return false.
        if(label.equalsIgnoreCase("as")) {
            // IF IS PLAYER
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§cYou must be a player to execute this command!");
                return true;
            }
            // IF PLAYER HAS PERMS
            Player p = (Player) commandSender;
            // Either the manage node or the wildcard node grants access.
            if (!p.hasPermission("antiswear.manage") && !p.hasPermission("antiswear.*")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§cYou do not have permission to execute this command!");
                return true;
            }
            // IF NO ARGS
            if(args.length == 0) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§6Simple Anti Swear - v1.1.0" + "\n§3/as reload §6- Reload the configuration." + "\n§3/as list §6- List all blocked words.");
                return true;
            }
            // IF ONE ARG
            else if(args.length == 1){
                // IF ARG IS RELOAD
                if (args[0].equalsIgnoreCase("reload")) {
                    // RELOAD CONFIG
                    pl.reloadConfig();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§aSuccessfully reloaded configuration!");
                    // The list is refilled after reloadConfig so that the list subcommand shows
                    // the new words. The chat listener reads the config on every message, so
                    // filtering picks up the new words from the reload alone.
                    blockedWords.clear();
                    blockedWords.addAll(pl.getConfig().getStringList("words-to-block"));
                    return true;
                } else if(args[0].equalsIgnoreCase("list")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§6The current list of blocked words configured are:" + "\n");
                    // Numbering starts from one, so index 0 prints as "1: word". An empty list
                    // prints only the header.
                    for(int i = 0; i < blockedWords.size(); i++) {
                        p.sendMessage("§6" + (i+1) + ": " + blockedWords.get(i));
                    }
                    return true;
                } else if(!args[0].equalsIgnoreCase("reload") || !args[0].equalsIgnoreCase("list")) {
                    // INVALID ARGUMENT
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§cInvalid argument!");
                    return true;
                }
            }
            else if(args.length > 1) {
                // TOO MANY ARGUMENTS
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("message-prefix")) + "§cToo many arguments!");
                return true;
            }
        }
        // Returning false makes Bukkit reply with the command's usage text.
        return false;
    }
}
