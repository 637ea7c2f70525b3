// Stand-in for Minecraft Forge 47's mod loader (the host program, not to be had here): finds the mods on the
// classpath by their META-INF/mods.toml, constructs them, registers their event subscribers and applies the
// HEAD injections of their mixin configs.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonParser;
import com.electronwill.nightconfig.toml.TomlParser;

import io.github.classgraph.AnnotationClassRef;
import io.github.classgraph.AnnotationInfo;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.MethodInfo;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ModLoader {
    private static final Map<String, List<Consumer<Object[]>>> HEAD_INJECTIONS = new HashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try (ScanResult scan = new ClassGraph().enableAllInfo().ignoreClassVisibility().ignoreMethodVisibility()
                .acceptClasspathElementsContainingResourcePath("META-INF/mods.toml").scan()) {
            Set<String> modIds = new HashSet<>();
            for (Resource modsToml : scan.getResourcesWithPath("META-INF/mods.toml")) {
                List<Config> mods = new TomlParser().parse(modsToml.getContentAsString()).get("mods");
                mods.forEach(mod -> modIds.add(mod.get("modId")));
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class)) {
                Class<?> modClass = info.loadClass();
                String modId = modClass.getAnnotation(Mod.class).value();
                if (!modIds.contains(modId)) continue;
                ModLoadingContext.get().activeModId = modId;
                newInstance(modClass);
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class)) {
                Class<?> subscriber = info.loadClass();
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (modIds.contains(annotation.modid()) && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
            for (Resource mixinConfig : scan.getResourcesMatchingWildcard("*.mixins.json")) {
                applyMixins(scan, new JsonParser().parse(mixinConfig.getContentAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void applyMixins(ScanResult scan, Config mixinConfig) {
        List<String> names = new ArrayList<>(mixinConfig.getOrElse("mixins", List.of()));
        names.addAll(mixinConfig.getOrElse("client", List.of()));
        for (String name : names) {
            ClassInfo mixin = scan.getClassInfo(mixinConfig.get("package") + "." + name);
            for (MethodInfo method : mixin.getDeclaredMethodInfo()) {
                AnnotationInfo inject = method.getAnnotationInfo(Inject.class);
                if (inject == null || !"HEAD".equals(((AnnotationInfo) values(inject, "at")[0])
                        .getParameterValues().getValue("value"))) continue;
                Method handler = method.loadClassAndGetMethod();
                handler.setAccessible(true);
                // Handlers run on a separate instance of the mixin class, built with its
                // no-argument constructor, unlike Mixin, which merges them into the target class
                // so they run on the target object.
                Object owner = newInstance(handler.getDeclaringClass());
                for (Object target : values(mixin.getAnnotationInfo(Mixin.class), "value")) {
                    for (Object targetMethod : values(inject, "method")) {
                        // The key joins the target class name with the method string exactly as
                        // written, so a selector that carries a descriptor is never called, unlike
                        // Mixin, which resolves selectors.
                        HEAD_INJECTIONS.computeIfAbsent(((AnnotationClassRef) target).getName() + "." + targetMethod,
                                key -> new ArrayList<>()).add(args -> {
                            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
                            // The callback is never cancellable here, whatever the annotation's
                            // cancellable setting says, unlike Mixin, where that setting decides
                            // it.
                            withCallback[args.length] = new CallbackInfo((String) targetMethod, false);
                            invoke(handler, owner, withCallback);
                        });
                    }
                }
            }
        }
    }

    public static void injectHead(Class<?> target, String method, Object... args) {
        HEAD_INJECTIONS.getOrDefault(target.getName() + "." + method, List.of()).forEach(handler -> handler.accept(args));
    }

    public static void invoke(Method method, Object owner, Object... args) {
        try {
            method.invoke(owner, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) throw cause;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type.getName(), e);
        }
    }

    private static Object[] values(AnnotationInfo annotation, String name) {
        Object value = annotation.getParameterValues().getValue(name);
        return value instanceof Object[] array ? array : new Object[] {value};
    }
}
