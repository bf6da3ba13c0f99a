// Stand-in for Brigadier's CommandDispatcher: parses the input down the node tree and runs the command reached.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parseNodes(root, new StringReader(input), source, new HashMap<>(), false);
        if (parse.reader().canRead()) {
            if (parse.errors().size() == 1) throw parse.errors().get(0);
            throw new CommandSyntaxException(parse.parsedAny() ? "Incorrect argument for command" : UNKNOWN, parse.reader());
        }
        if (parse.node().getCommand() == null) throw new CommandSyntaxException(UNKNOWN, parse.reader());
        return parse.node().getCommand().run(new CommandContext<>(source, parse.arguments()));
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments,
                                boolean parsedAny) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        List<Parse<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException(
                            "Expected whitespace to end one argument, but found trailing data", reader);
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            // Brigadier follows a child's redirect here and then needs just one more character;
            // this stub knows no redirects and always descends into the child itself.
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, source, childArguments, true));
            } else {
                potentials.add(new Parse<>(child, childArguments, reader, List.of(), true));
            }
        }
        return potentials.stream()
                .min(Comparator.comparing((Parse<S> p) -> p.reader().canRead()).thenComparing(p -> p.errors().size()))
                .orElse(new Parse<>(node, arguments, original, errors, parsedAny));
    }

    private record Parse<S>(CommandNode<S> node, Map<String, Object> arguments, StringReader reader,
                            List<CommandSyntaxException> errors, boolean parsedAny) {
    }
}
