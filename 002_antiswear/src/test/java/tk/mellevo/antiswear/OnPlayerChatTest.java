/*
 * Checks the exact output of one swear: Bob gets the warning, only Mod, holding antiswear.notify,
 * gets a notice in the original casing, and nothing else is printed, neither the chat line nor
 * anything to Ann.
 */
package tk.mellevo.antiswear;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OnPlayerChatTest {

	@TempDir
	File plugins;

	@Test
	void noticeOnlyToNotifyHolders() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(plugins, new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		for (String line : new String[] {"join Bob", "join Mod antiswear.notify", "join Ann", "Bob: DAMN it"}) {
			server.line(line);
		}
		assertEquals("[Bob] §8[§cAntiSwear§8] §cPlease do not swear!\n[Mod] §8[§cAntiSwear§8] §cBob§4 Tried to say §cDAMN it\n",
				out.toString("UTF-8"));
	}
}
