// Stand-in for Minecraft's TrackedData (class_2940): the key of a value in a DataTracker.
package net.minecraft;

public final class class_2940<T> {}
