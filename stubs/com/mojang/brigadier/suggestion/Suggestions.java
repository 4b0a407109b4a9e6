// Stand-in for Brigadier's Suggestions: the texts offered in place of what is typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {}
