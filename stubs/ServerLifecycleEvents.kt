// Stand-in for Fabric API's Event and lifecycle events.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.minecraft.MinecraftServer

class Event<T> : ArrayList<T>() {
    fun register(listener: T) = add(listener)
}

object ServerLifecycleEvents {
    val SERVER_STARTED = Event<(MinecraftServer) -> Unit>()
    val SERVER_STOPPING = Event<(MinecraftServer) -> Unit>()
}
