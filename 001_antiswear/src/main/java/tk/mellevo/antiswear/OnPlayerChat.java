/*
 * Filters chat by checking each configured blocked word against the lowercased message as a
 * substring. On the first match it cancels the message and tells off the sender. It also shows the
 * attempt to every online player and may damage the sender. When bypass-enabled is true, players
 * holding the bypass or wildcard node are never filtered.
 */
package tk.mellevo.antiswear;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener{

    private AntiSwearBase plugin;
    public OnPlayerChat(AntiSwearBase plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        // The message is lowercased once so the substring checks ignore case, and the broadcast
        // also shows this lowercased text. Because matching is by substring, a blocked word inside
        // a longer word also counts.
        String message = e.getMessage().toLowerCase();
        // The word list and settings are reread from the config for every message, so a reload
        // takes effect without registering the listener again.
        for (String blockedWord : plugin.getConfig().getStringList("words-to-block")) {

            if (!plugin.getConfig().getBoolean("bypass-enabled")) {
                if (!message.contains(blockedWord.toLowerCase())) continue;
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("message-prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cursemessage")));
                for(Player online: Bukkit.getOnlinePlayers()) {
                    online.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("message-prefix")) + "§c" + player.getName() + " §4tried to say §c" + message);
                }
                if(plugin.getConfig().getBoolean("damage-on-swear")) {
                    // This chat event can fire off the main server thread, so the damage is handed
                    // to the scheduler to run on the main thread.
                    Bukkit.getScheduler().runTask(plugin, () -> player.damage(plugin.getConfig().getDouble("damage-dealt-on-swear")));
                }
            } else {
                if (player.hasPermission("antiswear.bypass") || player.hasPermission("antiswear.*")) {
                    // With bypass on, permitted players skip every word and the cancel flag is
                    // cleared each time, so this handler lets their message through.
                    e.setCancelled(false);
                    continue;
                } else {
                    if (!message.contains(blockedWord.toLowerCase())) continue;
                    e.setCancelled(true);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("message-prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cursemessage")));
                    for(Player online: Bukkit.getOnlinePlayers()) {
                        online.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("message-prefix")) + " §c" + player.getName() + " §4tried to say §c" + message);
                    }
                    if(plugin.getConfig().getBoolean("damage-on-swear")) {
                        Bukkit.getScheduler().runTask(plugin, () -> player.damage(plugin.getConfig().getDouble("damage-dealt-on-swear")));
                    }
                }
            }
            // Reached only after a match, so it stops at the first matching word and one message
            // triggers one notice and at most one damage. For example, with words foo and bar, the
            // message "Foo bar" matches foo and bar is never checked.
            break;
        }
    }
}
