package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server: loads the plug-in of plugin.yml, ticks it and runs typed lines. */
public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;

    public Server() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        var mainThread = Executors.newSingleThreadScheduledExecutor();
        mainThread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines()
                .takeWhile(line -> !line.equals("stop"))
                .forEach(line -> mainThread.execute(() -> server.handle(line)));
        mainThread.submit(server::stop).get();
        mainThread.shutdownNow();
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].startsWith("/")) {
            dispatch(message -> System.out.println("console: " + ChatColor.stripColor(message)), words, 0);
            return;
        }
        Player player = players.computeIfAbsent(words[0], Player::new);
        switch (words[1]) {
            case "move" -> player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "quit" -> players.remove(words[0]).quit();
            default -> dispatch(player, words, 1);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        String name = label.toLowerCase();
        // Bukkit also resolves the aliases listed in plugin.yml; this stub looks up only the
        // command keys.
        Map<String, String> command = commands.get(name);
        if (command == null) {
            // Bukkit answers unknown commands with its own configurable text; here it is always
            // this fixed message.
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, at + 1, words.length))) {
            sender.sendMessage(command.get("usage").replace("<command>", label));
        }
    }

    public void tick() {
        for (BukkitRunnable task : List.copyOf(plugin.tasks)) {
            task.tick();
        }
    }

    public void stop() {
        plugin.onDisable();
    }
}
