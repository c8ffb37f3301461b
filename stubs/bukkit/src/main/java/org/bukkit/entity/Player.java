/* Stand-in for the Bukkit API, not the real one: only what PlayerControl and its host use. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    void kickPlayer(String message);

    void setBanned(boolean banned);

    void setOp(boolean op);

    void setAllowFlight(boolean flight);

    void hidePlayer(Player player);

    void showPlayer(Player player);
}
