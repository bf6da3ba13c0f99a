// Stand-in for Brigadier's command nodes: a literal or an argument, its requirement, command and children.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, CommandNode<S>> arguments = new LinkedHashMap<>();

    /** A literal node when type is null, else an argument node. */
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public boolean isLiteral() { return type == null; }

    public Command<S> getCommand() { return command; }

    public boolean canUse(S source) { return requirement.test(source); }

    /**
     * Brigadier merges a child whose name already exists, adding the new command and grandchildren
     * to the old node; this stub replaces the old node outright.
     */
    public void addChild(CommandNode<S> child) { (child.isLiteral() ? literals : arguments).put(child.name, child); }

    /** A literal matching the next word wins; otherwise every argument child is tried. */
    public Collection<CommandNode<S>> getRelevantNodes(StringReader reader) {
        int start = reader.getCursor();
        int end = reader.getString().indexOf(' ', start);
        String word = reader.getString().substring(start, end < 0 ? reader.getString().length() : end);
        CommandNode<S> literal = literals.get(word);
        return literal != null ? List.of(literal) : arguments.values();
    }

    public void parse(StringReader reader, Map<String, Object> parsedArguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (isLiteral()) {
            if (reader.getString().startsWith(name, start)) {
                reader.setCursor(start + name.length());
                if (!reader.canRead() || reader.peek() == ' ') return;
                reader.setCursor(start);
            }
            // Brigadier's message here is "Expected literal" followed by the literal's name.
            throw new CommandSyntaxException("Incorrect argument for command", reader);
        }
        parsedArguments.put(name, type.parse(reader));
    }
}
