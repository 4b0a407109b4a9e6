package com.cyronix.polypokemon.api;

/**
 * An interface for our puppet entities.
 */
public interface PolymorphPuppet {
    // A flag to identify our special puppet entities.
    boolean isPolymorphPuppet();
    void setPolymorphPuppet(boolean polymorphPuppet);
}
