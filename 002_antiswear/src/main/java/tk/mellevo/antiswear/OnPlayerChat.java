/*
 * Cancels chat messages containing any configured blocked word and alerts the sender and every
 * online player with notify or wildcard permission. The prefix and curse message are read once at
 * construction; the bypass flag and word list are re-read on each chat event.
 */
package tk.mellevo.antiswear;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener {

	AntiSwearBase plugin;
	String prefix;
	String cursemessage;

	/**
	 * Color codes written with & are translated here, so later config edits do not reach these two
	 * strings.
	 */
	public OnPlayerChat(AntiSwearBase plugin) {
		this.plugin = plugin;
		prefix = ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("message-prefix"));
		cursemessage = ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("cursemessage"));
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// The lowercased copy is only for matching; notifications show the original text.
		String message = e.getMessage().toLowerCase();
		if (plugin.getConfig().getBoolean("bypass-enabled")) {
			if (!(e.getPlayer().hasPermission("antiswear.bypass"))
					&& !(e.getPlayer().hasPermission("antiswear.*"))) {
				for (String word : plugin.getConfig().getStringList(
						"words-to-block")) {
					// Substring match: "cat" blocks "concatenate", and an empty list entry matches
					// every message.
					if (message.contains(word.toLowerCase())) {
						// There is no break, so two blocked words send each recipient two alerts.
						e.setCancelled(true);
						e.getPlayer().sendMessage(prefix + cursemessage);
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("antiswear.notify")
									|| online.hasPermission("antiswear.*")) {
								online.sendMessage(prefix + ChatColor.RED
										+ e.getPlayer().getDisplayName()
										+ ChatColor.DARK_RED
										+ " Tried to say " + ChatColor.RED
										+ e.getMessage());
							}
						}
					}
				}
			}
		} else {
			// With bypass disabled, even bypass-permission holders are checked.
			for (String word : plugin.getConfig().getStringList(
					"words-to-block")) {
				if (message.contains(word.toLowerCase())) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(prefix + cursemessage);
					for (Player online : Bukkit.getOnlinePlayers()) {
						if (online.hasPermission("antiswear.notify")
								|| online.hasPermission("antiswear.*")) {
							online.sendMessage(prefix + ChatColor.RED
									+ e.getPlayer().getDisplayName()
									+ ChatColor.DARK_RED + " Tried to say "
									+ ChatColor.RED + e.getMessage());
						}
					}
				}
			}
		}

	}

}
