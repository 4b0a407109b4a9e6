// Stand-in for Minecraft's CommandRegistryAccess (class_7157), passed through only.
package net.minecraft;

public class class_7157 {}
