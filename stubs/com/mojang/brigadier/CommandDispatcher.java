// Stand-in for Brigadier's CommandDispatcher: runs a typed line through the command tree, and completes one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the line; false when it is not a whole command of this dispatcher. */
    public boolean execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] rest = {input};
        ArgumentBuilder<S> node = parse(rest, context, true);
        if (!rest[0].isEmpty() || node.command == null) return false;
        node.command.run(context);
        return true;
    }

    /** What the chat offers for the node the text ends in. */
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] rest = {input};
        ArgumentBuilder<S> node = parse(rest, context, false);
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.startsWith(rest[0])) completions.add(child.name);
            if (child.suggestions != null) completions.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(rest[0])).join().list());
        }
        return completions;
    }

    /** Walks down the nodes the text matches, leaving in rest[0] what is left; when completing, the last node is only entered once a space follows it. */
    private ArgumentBuilder<S> parse(String[] rest, CommandContext<S> context, boolean toEnd) {
        ArgumentBuilder<S> node = root;
        walk:
        while (!rest[0].isEmpty()) {
            for (ArgumentBuilder<S> child : node.children) {
                int length = child.match(rest[0]);
                if (length > 0 && (toEnd || length < rest[0].length())) {
                    context.arguments.put(child.name, rest[0].substring(0, length));
                    rest[0] = rest[0].substring(Math.min(length + 1, rest[0].length()));
                    node = child;
                    continue walk;
                }
            }
            break;
        }
        return node;
    }
}
