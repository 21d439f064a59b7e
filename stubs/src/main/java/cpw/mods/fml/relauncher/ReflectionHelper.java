// Stand-in for Forge Mod Loader 1.7.10: finds private members under any of their names.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {

    public static Field findField(Class<?> owner, String... names) {
        for (String name : names) {
            try {
                Field f = owner.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        // A member found under none of its names throws IllegalArgumentException in this stub,
        // where FML throws its own UnableToFindFieldException.
        throw new IllegalArgumentException("No field " + String.join("/", names) + " in " + owner.getName());
    }

    public static Method findMethod(Class<?> owner, Object instance, String[] names, Class<?>... params) {
        for (String name : names) {
            try {
                Method m = owner.getDeclaredMethod(name, params);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // try the next name
            }
        }
        throw new IllegalArgumentException("No method " + String.join("/", names) + " in " + owner.getName());
    }
}
