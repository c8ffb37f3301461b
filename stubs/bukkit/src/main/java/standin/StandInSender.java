package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/** Stand-in for a sender of commands on the server (the console, or a player): it records what it is sent. */
public class StandInSender implements CommandSender {
    final StandInServer server;
    final String name;
    public final List<String> messages = new ArrayList<String>();
    public boolean op;

    StandInSender(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        server.print("[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    /** A permission that no plug-in declares, as gpc.use, is granted to operators. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
