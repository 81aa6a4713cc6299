// Stand-in for the Bukkit server API: the online players and the broadcast to them.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;

public final class Bukkit {
    static final List<Player> players = new ArrayList<>();

    public static List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Unlike Bukkit, the console gets nothing and no count is returned.
     */
    public static void broadcastMessage(String message) {
        for (Player player : players)
            player.sendMessage(message);
    }
}
