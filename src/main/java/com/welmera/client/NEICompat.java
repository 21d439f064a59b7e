/*
 * Hooks into NotEnoughItems' container input handling. Pressing the search key, whether bound to a
 * key or a mouse button, over a stack that NEI reports under the cursor starts a search through
 * FindKeyHandler.search. The Shift+Enter path builds one ItemMatcher from every stack in NEI's
 * item list that passes the panel filter and hands it to the handler, with the first match as
 * icon. Server requests and warnings stay in FindKeyHandler.
 */
package com.welmera.client;

import codechicken.nei.ItemList;
import codechicken.nei.LayoutManager;
import codechicken.nei.SearchField;
import codechicken.nei.api.ItemFilter;
import codechicken.nei.guihook.GuiContainerManager;
import codechicken.nei.guihook.IContainerInputHandler;

import com.welmera.ItemMatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;

/**
 * NotEnoughItems support: the search key can be used while hovering over an
 * item in the item panel (not only in inventories), and pressing Shift+Enter
 * in the item panel's search box searches for every matching item at once.
 */
final class NEICompat {

    private NEICompat() {}

    static void register(final FindKeyHandler keyHandler) {
        GuiContainerManager.addInputHandler(new IContainerInputHandler() {

            @Override
            public boolean keyTyped(GuiContainer gui, char keyChar, int keyCode) {
                // True only when a search was actually started, so only then is the press reported
                // as handled.
                return keyCode == FindKeyHandler.KEY.func_151463_i() && searchHovered(gui);
            }

            @Override
            public void onKeyTyped(GuiContainer gui, char keyChar, int keyCode) {
                // Runs for typed keys; only Enter or numpad Enter, with Shift held and NEI's
                // search box focused, starts the name search on the box's text.
                boolean enter = keyCode == Keyboard.KEY_RETURN
                        || keyCode == Keyboard.KEY_NUMPADENTER;
                SearchField field = LayoutManager.searchField;
                if (enter && GuiScreen.func_146272_n()
                        && field != null && field.focused()) {
                    searchByName(keyHandler, field.text());
                }
            }

            @Override
            public boolean lastKeyTyped(GuiContainer gui, char keyChar, int keyCode) {
                return false;
            }

            @Override
            public boolean mouseClicked(GuiContainer gui, int mouseX, int mouseY, int button) {
                // Key bindings store mouse buttons as button − 100, so the middle button (2) is
                // bound as −98; subtracting 100 compares in the binding's terms.
                return button - 100 == FindKeyHandler.KEY.func_151463_i() && searchHovered(gui);
            }

            @Override
            public void onMouseClicked(GuiContainer gui, int mouseX, int mouseY, int button) {}

            @Override
            public void onMouseUp(GuiContainer gui, int mouseX, int mouseY, int button) {}

            @Override
            public boolean mouseScrolled(GuiContainer gui, int mouseX, int mouseY, int scrolled) {
                return false;
            }

            @Override
            public void onMouseScrolled(GuiContainer gui, int mouseX, int mouseY, int scrolled) {}

            @Override
            public void onMouseDragged(GuiContainer gui, int mouseX, int mouseY,
                                       int button, long heldTime) {}

            private boolean searchHovered(GuiContainer gui) {
                // leave the press to NEI while one of its inputs has focus
                if (LayoutManager.getInputFocused() != null) {
                    return false;
                }
                // The stack comes from NEI, so it can be a panel entry as well as a slot; search
                // refuses empty items and typing GUIs, and its false result lets the press
                // through.
                ItemStack stack = GuiContainerManager.getStackMouseOver(gui);
                return stack != null && keyHandler.search(gui, stack);
            }
        });
    }

    /**
     * searches for every item that matches the item panel's filter, shown with
     * the first one as icon
     */
    private static void searchByName(FindKeyHandler keyHandler, String text) {
        // Blank or whitespace-only text does nothing, not even the not-found sound.
        text = text.trim();
        if (text.isEmpty()) {
            return;
        }
        ItemFilter filter = SearchField.getFilter(text);

        ItemMatcher matcher = new ItemMatcher();
        ItemStack icon = null;
        boolean truncated = false;
        // Scans in NEI's list order and stops at the first stack that matcher.add rejects; that
        // stack and every later one are left out.
        for (ItemStack stack : ItemList.items) {
            if (!filter.matches(stack)) {
                continue;
            }
            if (icon == null) {
                icon = stack;
            }
            if (!matcher.add(stack)) {
                truncated = true;
                break;
            }
        }

        // With no match at all, only the not-found sound plays and no request is sent.
        if (icon == null) {
            keyHandler.notFound();
            return;
        }
        // The chat warning carries MAX_ENTRIES as its argument; the search still goes ahead with
        // the entries gathered so far.
        if (truncated) {
            ChatComponentTranslation msg = new ChatComponentTranslation(
                    "wheresmyitems.search.toobroad", ItemMatcher.MAX_ENTRIES);
            msg.func_150256_b().func_150238_a(EnumChatFormatting.YELLOW);
            Minecraft.func_71410_x().field_71439_g.func_145747_a(msg);
        }
        // search then applies the server-status check and keeps its own copy of the icon.
        keyHandler.search(icon, matcher);
    }
}
