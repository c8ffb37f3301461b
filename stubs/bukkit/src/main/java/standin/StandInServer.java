/*
 * Routes typed actions into events and commands for one plug-in, with fewer checks and events than
 * a Bukkit server.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server that hosts a Bukkit plug-in, not a real one. It loads one plug-in by its
 * plugin.yml, keeps the players, routes the commands that plugin.yml declares to the plug-in and fires events to
 * its listeners. Started with a plug-in jar, it carries out the actions typed on standard input, one a line, and
 * prints what happens.
 */
public class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
    private Map<?, ?> commands;
    private JavaPlugin plugin;
    public final StandInSender console;

    public StandInServer(PrintStream out) {
        this.out = out;
        console = new StandInSender(this, "console");
        console.op = true;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar bukkit-standin.jar PLUGIN.jar < actions");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.trim().isEmpty()) {
                server.print("> " + line);
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    e.printStackTrace(server.out);
                }
            }
        }
    }

    /** Reads plugin.yml through the loader, creates the class that its main names and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new FileNotFoundException("plugin.yml");
            }
            description = new Yaml().load(in);
        }
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        print("* enabling " + description.get("name") + " " + description.get("version"));
        // Bukkit calls onLoad before onEnable; here onEnable is called directly.
        plugin.onEnable();
        return plugin;
    }

    /** Carries out actions, one a line, and answers the event that the last one fired, if any. */
    public Event run(String... lines) {
        Event event = null;
        for (String line : lines) {
            event = act(line.trim().split(" ", 3));
        }
        return event;
    }

    private Event act(String[] words) {
        String rest = words.length > 2 ? words[2] : "";
        if (words[0].equals("join")) {
            join(words[1]);
            return null;
        }
        if (words[0].equals("op")) {
            player(words[1]).setOp(true);
            return null;
        }
        StandInSender sender = words[0].equals("console") ? console : (StandInPlayer) getPlayer(words[0]);
        if (sender == null) {
            print("* " + words[0] + " is not online");
        } else if (words[1].startsWith("/")) {
            command(sender, words[1].substring(1), rest.isEmpty() ? new String[0] : rest.split(" +"));
        } else if (sender != console) {
            return act((StandInPlayer) sender, words[1], rest);
        } else {
            print("* the console types only commands");
        }
        return null;
    }

    private Event act(StandInPlayer player, String action, String rest) {
        switch (action) {
        case "click":
            return player.click(Integer.parseInt(rest));
        case "close":
            player.close();
            return null;
        case "move":
            double[] to = Arrays.stream(rest.split(" ")).mapToDouble(Double::parseDouble).toArray();
            Event move = fire(new PlayerMoveEvent(player));
            if (!move.isCancelled()) {
                player.moveTo(to);
            }
            return move;
        case "chat":
            Event chat = fire(new AsyncPlayerChatEvent(player));
            if (!chat.isCancelled()) {
                for (Player online : getOnlinePlayers()) {
                    online.sendMessage("<" + player.name + "> " + rest);
                }
            }
            return chat;
        case "damage":
            double amount = Double.parseDouble(rest);
            // The event carries neither the damage amount nor its cause, unlike Bukkit's.
            Event damage = fire(new EntityDamageEvent(player));
            if (!damage.isCancelled()) {
                player.setHealth(Math.max(0, player.health - amount));
            }
            return damage;
        case "drop":
            return fire(new PlayerDropItemEvent(player));
        case "break":
            return fire(new BlockBreakEvent(player));
        case "place":
            return fire(new BlockPlaceEvent(player));
        case "quit":
            Event quit = fire(new PlayerQuitEvent(player));
            player.leave();
            return quit;
        default:
            print("* unknown action: " + action);
            return null;
        }
    }

    /** A command that plugin.yml declares goes to the plug-in; when it answers false, the sender gets its usage. */
    private void command(StandInSender sender, String label, String[] args) {
        if (commands == null || !commands.containsKey(label)) {
            sender.sendMessage("Unknown command: /" + label);
            return;
        }
        Map<?, ?> declared = (Map<?, ?>) commands.get(label);
        Object usage = declared == null ? null : declared.get("usage");
        if (!plugin.onCommand(sender, new Command(label), label, args) && usage != null) {
            // Bukkit replaces <command> in the usage with the label; here the text is sent as
            // declared.
            sender.sendMessage(usage.toString());
        }
    }

    /**
     * Fires no PlayerJoinEvent, unlike Bukkit.
     */
    public void join(String name) {
        StandInPlayer player = player(name);
        if (player.banned) {
            print("* " + name + " is banned and may not join");
        } else {
            player.online = true;
            print("* " + name + " joins");
        }
    }

    /** The player of that name, online or not; one that never joined is made. */
    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            player = new StandInPlayer(this, name);
            players.put(name, player);
        }
        return player;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Player getPlayer(String name) {
        StandInPlayer player = players.get(name);
        // Only an exact name is found; Bukkit's getPlayer also matches an online name by its
        // start, ignoring case.
        return player != null && player.online ? player : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        List<StandInPlayer> online = new ArrayList<StandInPlayer>();
        for (StandInPlayer player : players.values()) {
            if (player.online) {
                online.add(player);
            }
        }
        return online;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted, while Bukkit rejects one that is not a multiple of 9.
        return new StandInInventory(size, title);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, where Bukkit also registers a listener's declared
        // non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    /** Calls every handler whose parameter takes the event; one that throws is printed, and the rest go on. */
    <T extends Event> T fire(T event) {
        // Handlers run in reflection order whatever their priority, and a cancelled event still
        // reaches each one. Bukkit orders handlers by priority and can skip cancelled events for
        // ignoreCancelled handlers.
        for (Map.Entry<Listener, Method> handler : handlers) {
            Method method = handler.getValue();
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    print("* error in " + method.getName() + ":");
                    (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(out);
                }
            }
        }
        if (event.isCancelled()) {
            print("* " + event.getClass().getSimpleName() + " cancelled");
        }
        return event;
    }

    static String label(ItemStack item) {
        String name = item.getItemMeta().getDisplayName();
        return name != null ? name : item.getType().name();
    }

    void print(String line) {
        out.println(line);
    }
}
