// Stand-in for Brigadier: a command is its name and what it runs.
package com.mojang.brigadier

class CommandDispatcher<S> : HashMap<String, (CommandContext<S>) -> Int>() {
    fun register(command: LiteralArgumentBuilder<S>) = put(command.name, command.command)

    /**
     * Unknown input gives null here, where Brigadier throws CommandSyntaxException.
     */
    fun execute(input: String, source: S) = get(input)?.invoke(CommandContext(source))
}

class LiteralArgumentBuilder<S>(val name: String) {
    var command: (CommandContext<S>) -> Int = { 0 }

    fun executes(command: (CommandContext<S>) -> Int) = apply { this.command = command }
}

class CommandContext<S>(val source: S)
