// Stand-in for Minecraft's ThreadExecutor (class_1255): tasks handed to the game's thread, run at its next tick.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_1255 {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) { tasks.add(task); }

    public void method_5383() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
