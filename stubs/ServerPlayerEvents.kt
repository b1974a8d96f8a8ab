// Stand-in for Fabric API's player events.
package net.fabricmc.fabric.api.entity.event.v1

import net.fabricmc.fabric.api.event.lifecycle.v1.Event
import net.minecraft.class_3222

object ServerPlayerEvents {
    val ALLOW_DEATH = Event<(class_3222, Any?, Float) -> Boolean>()
}
