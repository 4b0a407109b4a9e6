// Stand-in for Cobblemon's Pokemon: a species at a level, shiny or not, with forced aspects.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;
import java.util.TreeSet;

public class Pokemon {
    private Species species;
    private int level = 1;
    private boolean shiny;
    private Set<String> forcedAspects = Set.of();

    public Species getSpecies() { return species; }
    public void setSpecies(Species species) { this.species = species; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public void setForcedAspects(Set<String> forcedAspects) { this.forcedAspects = forcedAspects; }
    /**
     * Always the species' standard form in this stub; Cobblemon's Pokemon keeps its own current
     * form.
     */
    public FormData getForm() { return species.getStandardForm(); }

    public Set<String> getAspects() {
        Set<String> aspects = new TreeSet<>(forcedAspects);
        if (shiny) aspects.add("shiny");
        return aspects;
    }
}
