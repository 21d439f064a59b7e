// Stand-in for Forge Mod Loader 1.7.10: an event bus.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    /** {handler object, method} pairs in registration order. */
    private final List<Object[]> listeners = new ArrayList<>();

    /** Subscribes every public @SubscribeEvent method of the object. */
    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1) {
                listeners.add(new Object[] { target, m });
            }
        }
    }

    /** Calls each handler whose parameter type the event is an instance of. */
    public void post(Object event) {
        for (Object[] l : new ArrayList<>(listeners)) {
            Method m = (Method) l[1];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(l[0], event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The handler's own failure surfaces as it is.
                if (e.getCause() instanceof Error) throw (Error) e.getCause();
                throw (RuntimeException) e.getCause();
            }
        }
    }
}
