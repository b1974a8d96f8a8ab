package dev.zalronia.deathcounter.manager

// Death counts in memory, in the order in which players first died.
object DeathManager {
    private val deaths = mutableMapOf<String, Int>()

    fun writeDeath(username: String, count: Int) {
        // Replaces any earlier count instead of adding to it.
        deaths[username] = count
    }

    fun deaths(): Map<String, Int> = deaths

    fun getPlayerDeathCount(username: String) = deaths[username] ?: 0
}
