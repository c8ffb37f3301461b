/* Stand-in for the Bukkit API, not the real one: only what PlayerControl and its host use. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final Entity entity;

    public EntityDamageEvent(Entity damagee) {
        entity = damagee;
    }

    public Entity getEntity() {
        return entity;
    }
}
