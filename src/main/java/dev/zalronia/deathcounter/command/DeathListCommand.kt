/*
 * Adds a /deathlist command to the dispatcher it is given, and each run reads DeathManager's
 * current map, so the listing follows that map's iteration order.
 */
package dev.zalronia.deathcounter.command

import com.mojang.brigadier.CommandDispatcher

import dev.zalronia.deathcounter.manager.DeathManager

import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561

object DeathListCommand {
    // /deathlist answers one "username: count" line per player.
    fun register(dispatcher: CommandDispatcher<class_2168>) {
        dispatcher.register(class_2170.method_9247("deathlist").executes { context ->
            val list = DeathManager.deaths().entries.joinToString("\n") { "${it.key}: ${it.value}" }
            context.source.method_9226(class_2561.method_43470(list), false)
            // Reports success with 1 even when no deaths are recorded.
            1
        })
    }
}
