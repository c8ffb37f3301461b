/* Stand-in for the Bukkit API, not the real one: only what PlayerControl and its host use. */
package org.bukkit;

public enum Material {
    SIGN, SAND, IRON_FENCE
}
