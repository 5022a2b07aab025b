// Stand-in for a Minecraft server, not the real one: a small console server that loads the plug-in by
// its plugin.yml, enables it and plays the server's part for the lines read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer extends Server {
    private final File folder;
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            say("CONSOLE", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server whose plug-ins keep their data under folder/plugins, and which prints to out. */
    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        ConsoleServer server = new ConsoleServer(new File("").getAbsoluteFile(), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.line(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Makes the main class of plugin.yml, with its commands and data folder, and enables it. */
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, options) -> commands.put(name, new PluginCommand(options.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // A server's plugins folder is there before any plug-in, since the plug-ins' jars lie in it.
        File plugins = new File(folder, "plugins");
        plugins.mkdir();
        plugin.init(this, new File(plugins, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    /** Carries out one console line; false for stop. */
    public boolean line(String line) {
        String[] words = line.split(" ", 3);
        String name = words.length > 1 ? words[1] : "";
        Player player = players.get(name);
        switch (words[0]) {
            case "stop" -> {
                return false;
            }
            case "join" -> players.computeIfAbsent(name, key -> new Player(key, text -> say(key, text))).online = true;
            case "quit" -> player.online = false;
            case "op" -> player.setOp(true);
            case "give" -> {
                String[] item = words[2].split(" ");
                ItemStack[] contents = player.getInventory().getContents();
                contents[Arrays.asList(contents).indexOf(null)] = new ItemStack(item[0], Integer.parseInt(item[1]));
                player.getInventory().setContents(contents);
            }
            case "inv" -> {
                out.println(name + ": " + player.getInventory());
                if (player.getOpenInventory() != null) {
                    out.println(name + " views " + player.getOpenInventory());
                }
            }
            case "kill" -> {
                getPluginManager().callEvent(new PlayerDeathEvent(player));
                player.getInventory().setContents(new ItemStack[0]);
            }
            case "as" -> dispatch(player, words[2]);
            case "tab" -> tab(player, words[2]);
            default -> dispatch(console, line);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Prints the offers for the last word; a null answer falls back to the online players' names. */
    private void tab(Player player, String text) {
        String[] words = text.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        List<String> offers = commands.get(words[0]).tabComplete(player, words[0], args);
        if (offers == null) {
            String word = args[args.length - 1];
            offers = players.values().stream().filter(Player::isOnline).map(Player::getName)
                    .filter(online -> online.regionMatches(true, 0, word, 0, word.length())).toList();
        }
        out.println(String.join(" ", offers));
    }

    /** What the plug-in sends to a sender, without its colour codes. */
    private void say(String sender, String message) {
        out.println("[" + sender + "] " + message.replaceAll("\u00a7.", ""));
    }
}
