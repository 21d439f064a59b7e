// Stand-in for Forge Mod Loader 1.7.10: loads a mod class and knows which mods are present.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Loader {

    private static final Set<String> MODS = new LinkedHashSet<>();
    /** The loaded mods by id, for the mod list's config button. */
    public static final Map<String, Mod> LOADED = new LinkedHashMap<>();

    public static boolean isModLoaded(String modid) {
        return MODS.contains(modid);
    }

    /** Companion mods named at start: present, though only their stand-in classes exist. */
    public static void addCompanion(String modid) {
        MODS.add(modid);
    }

    /**
     * Loads a mod as FML does: creates it, fills its instance and sided proxy fields, then calls its
     * event handlers with pre-init (config file gameDir/config/MODID.cfg), init and post-init.
     */
    public static Object loadMod(String className, Side side, File gameDir) throws Exception {
        Class<?> modClass = Class.forName(className);
        Mod mod = modClass.getAnnotation(Mod.class);
        Object instance = modClass.getDeclaredConstructor().newInstance();
        MODS.add(mod.modid());
        LOADED.put(mod.modid(), mod);
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(null, instance);
            } else if (proxy != null) {
                String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                field.set(null, Class.forName(proxyClass).getDeclaredConstructor().newInstance());
            }
        }
        File config = new File(new File(gameDir, "config"), mod.modid() + ".cfg");
        Object[] events = { new FMLPreInitializationEvent(config), new FMLInitializationEvent(),
                new FMLPostInitializationEvent() };
        for (Object event : events) {
            for (Method m : modClass.getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(instance, event);
                    } catch (InvocationTargetException e) {
                        throw (Exception) e.getCause();
                    }
                }
            }
        }
        return instance;
    }
}
