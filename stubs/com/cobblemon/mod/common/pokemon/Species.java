// Stand-in for Cobblemon's Species: a display name and its standard form.
package com.cobblemon.mod.common.pokemon;

public record Species(String getName, FormData getStandardForm) {}
