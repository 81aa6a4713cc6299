// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, enables it, then takes
// lines such as "Alice /clog config lang ES" from standard input, each a command that an online
// player types, or CONSOLE, the server's console, which has every permission. Players and their
// permissions are given at start: Alice=clearlog.use,clearlog.config
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private static JavaPlugin plugin;
    private static Map<String, Object> commands;
    private static final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            System.out.println("CONSOLE: " + message);
        }
    };

    public static void main(String[] args) throws Exception {
        start(new File("plugins"), args);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine())
            type(input.nextLine());
    }

    public static void start(File pluginsFolder, String... players) throws Exception {
        Bukkit.players.clear();
        for (String player : players) {
            String[] nameAndPermissions = player.split("=", 2);
            Set<String> permissions = nameAndPermissions.length > 1
                    ? Set.of(nameAndPermissions[1].split(",")) : Set.of();
            Bukkit.players.add(new Player(nameAndPermissions[0], permissions));
        }
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    /**
     * Unlike a Bukkit server, this only dispatches: it does not test the command's permission from
     * plugin.yml, matches no aliases, and ignores what onCommand returns, where Bukkit would send
     * the usage message on false.
     */
    public static void type(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("CONSOLE") ? console
                : Bukkit.players.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
        String label = words.length > 1 ? words[1].substring(1) : "";
        if (sender == null)
            System.out.println("Unknown player: " + words[0]);
        else if (words.length < 2 || !words[1].startsWith("/") || !commands.containsKey(label))
            System.out.println("Unknown command: " + line.trim());
        else
            plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
    }
}
