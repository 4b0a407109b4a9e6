// Stand-in for Fabric Loader's Knot: loads the game and the mod child-first through the Mixin transformer, runs the mod's entrypoints and starts the game.
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Knot extends ClassLoader {
    /** The game, the mod and the APIs they share; everything else comes from the parent. */
    private static final String[] GAME = {"com.cyronix.", "com.cobblemon.", "com.mojang.", "net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric."};
    static Knot instance;
    static IMixinTransformer transformer;
    private static boolean booted, launched;

    public Knot(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    public static void main(String[] args) throws Exception {
        launch();
        Class.forName("net.minecraft.client.main.Main", true, instance).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Creates the mod's main, then client entrypoints and initializes them, as Fabric does; once a run. */
    public static synchronized void launch() throws Exception {
        if (launched) return;
        launched = true;
        Knot knot = instance != null ? instance : new Knot(Knot.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(knot);
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind[0])) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, knot);
                type.getMethod(kind[1]).invoke(type.getDeclaredConstructor().newInstance());
            }
        }
    }

    /**
     * Only the first fabric.mod.json on the class path is read here, whereas Fabric Loader reads
     * that of every mod it finds.
     */
    private static JsonObject modJson() throws IOException {
        try (InputStream in = instance.getResourceAsStream("fabric.mod.json")) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private static synchronized void boot() throws Exception {
        if (booted) return;
        booted = true;
        System.setProperty("mixin.service", KnotMixinService.class.getName());
        MixinBootstrap.init();
        for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean game = false;
        for (String prefix : GAME) game |= name.startsWith(prefix);
        if (!game) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                boot();
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (ClassNotFoundException e) {
                throw e;
            } catch (Exception e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
