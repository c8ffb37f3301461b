/* Stand-in for the Bukkit API, not the real one: only what PlayerControl and its host use. */
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);
}
