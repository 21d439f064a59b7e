// Stand-in for NotEnoughItems: hands container screens' input to its handlers first.
package codechicken.nei.guihook;

import codechicken.nei.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

public class GuiContainerManager {

    private static final List<IContainerInputHandler> HANDLERS = new ArrayList<>();
    /** The item panel's stack under the mouse, or null when the mouse is not over the panel. */
    public static ItemStack panelHover;

    public static void addInputHandler(IContainerInputHandler handler) {
        HANDLERS.add(handler);
    }

    /** The stack under the mouse: in the item panel, else in the screen's hovered slot. */
    public static ItemStack getStackMouseOver(GuiContainer gui) {
        if (panelHover != null) return panelHover;
        return gui.field_147006_u == null ? null : gui.field_147006_u.func_75211_c();
    }

    /** True when a handler, or the focused search field, took the key. */
    public static boolean keyTyped(GuiContainer gui, char c, int code) {
        for (IContainerInputHandler h : HANDLERS) h.onKeyTyped(gui, c, code);
        for (IContainerInputHandler h : HANDLERS) if (h.keyTyped(gui, c, code)) return true;
        if (LayoutManager.getInputFocused() != null && c >= ' ') {
            LayoutManager.searchField.type(c);
            return true;
        }
        return false;
    }

    public static void lastKeyTyped(GuiContainer gui, char c, int code) {
        for (IContainerInputHandler h : HANDLERS) if (h.lastKeyTyped(gui, c, code)) return;
    }

    public static boolean mouseClicked(GuiContainer gui, int x, int y, int button) {
        for (IContainerInputHandler h : HANDLERS) h.onMouseClicked(gui, x, y, button);
        for (IContainerInputHandler h : HANDLERS) if (h.mouseClicked(gui, x, y, button)) return true;
        return false;
    }
}
