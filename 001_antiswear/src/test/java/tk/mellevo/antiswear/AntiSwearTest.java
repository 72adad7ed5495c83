/*
 * Runs the compiled plugin end to end on the stub Server: each test feeds text lines as joins,
 * chat and commands, then looks for substrings in the printed output. Within one test, every start
 * shares the temporary plugins folder and the out buffer, so a config edited between starts is
 * what the next one reads. edit needs a start to have created AntiSwear/config.yml first, or
 * reading it throws.
 */
package tk.mellevo.antiswear;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiSwearTest {

    static final String PREFIX = "§8[§cAntiSwear§8] ";

    @TempDir
    Path plugins;
    /**
     * Each start in a test prints into this same buffer, so it holds the output of all of them.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    Server start(String... lines) throws Exception {
        Server server = new Server(plugins.toFile(), new PrintStream(out, true, "UTF-8"));
        // Reads plugin.yml and the classes from the build output, so the plugin must be compiled
        // before these tests run.
        server.load(new File("target/classes"));
        for (String line : lines) {
            server.line(line);
        }
        return server;
    }

    void edit(String from, String to) throws Exception {
        Path config = plugins.resolve("AntiSwear/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    void printed(boolean expected, String... texts) throws Exception {
        for (String text : texts) {
            // Searches all output printed so far in this test; the text doubles as the failure
            // message.
            assertEquals(expected, out.toString("UTF-8").contains(text), text);
        }
    }

    @Test
    void startWritesConfigAndKeepsAnEditedOne() throws Exception {
        start();
        edit("damn", "heck");
        // The second start reuses the folder, so heck is blocked only if the edited file was kept.
        start("join Bob", "Bob: heck");
        printed(false, "<Bob> heck");
    }

    @Test
    void chatFilter() throws Exception {
        start("join Bob", "join Ann", "Bob: You DAMNed thing", "Bob: hello");
        printed(false, "<Bob> You");
        // Health starts at 20 in the stub Player, so 18.0 means Bob took 2 damage.
        printed(true, "[Bob] " + PREFIX + "§cPlease do not swear!", "[Ann] " + PREFIX + " §cBob §4tried to say §cyou damned",
                "Bob health 18.0", "<Bob> hello");
    }

    @Test
    void bypassOnlyWhenEnabled() throws Exception {
        start("join Mod antiswear.bypass", "join All antiswear.*", "join Bob", "Mod: damn", "All: damn", "Bob: damn");
        printed(true, "<Mod> damn", "<All> damn");
        printed(false, "<Bob>");
        edit("bypass-enabled: true", "bypass-enabled: false");
        // Checks crap, not damn, because the first run already printed <Mod> damn into the shared
        // buffer.
        start("join Mod antiswear.bypass", "Mod: crap");
        printed(false, "<Mod> crap");
    }

    @Test
    void help() throws Exception {
        start("join Ann antiswear.manage", "Ann: /as");
        printed(true, "[Ann] " + PREFIX + "§6Simple Anti Swear");
    }

    @Test
    void list() throws Exception {
        start("join All antiswear.*", "All: /as list");
        printed(true, "[All] §61: damn\n[All] §62: crap\n");
    }

    @Test
    void reload() throws Exception {
        Server server = start("join Ann antiswear.manage");
        edit("damn", "heck");
        server.line("Ann: /as reload");
        server.line("Ann: /as list");
        server.line("Ann: heck");
        server.line("Ann: damn");
        // After reload the word list reads heck where damn was, so heck is cancelled and damn now
        // passes.
        printed(true, "[Ann] " + PREFIX + "§aSuccessfully reloaded", "[Ann] §61: heck\n", "<Ann> damn");
        printed(false, "<Ann> heck");
    }

    @Test
    void refusals() throws Exception {
        // Each line should trigger one refusal; /antiswear:as resolves after the stub strips its
        // prefix, and the usage shows that typed label.
        start("join Bob", "join Ann antiswear.manage", "/as", "Bob: /as", "Ann: /as x", "Ann: /as list x", "Ann: /antiswear:as");
        printed(true, "§cYou must be a player", "§cYou do not have permission", "§cInvalid argument!",
                "§cToo many arguments!", "[Ann] /antiswear:as [reload|list]");
    }
}
