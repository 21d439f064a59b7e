// Stand-in for Minecraft 1.7.10: a screen of slots, centred, 176 px wide, 18 px a slot.
package net.minecraft.client.gui.inventory;

import codechicken.nei.guihook.GuiContainerManager;

import cpw.mods.fml.common.Loader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class GuiContainer extends GuiScreen {

    /** inventorySlots */
    public final Container field_147002_h;
    /** theSlot: the slot under the mouse */
    public Slot field_147006_u;
    /** guiLeft, guiTop */
    protected int field_147003_i, field_147009_r;
    private final RenderItem items = new RenderItem();

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void init(Minecraft mc, int width, int height) {
        super.init(mc, width, height);
        field_147003_i = (width - 176) / 2;
        field_147009_r = (height - field_147002_h.height) / 2;
    }

    /** The mouse moves over slot n. */
    public void hover(int n) {
        Slot slot = field_147002_h.field_75151_b.get(n);
        mouseMoved(field_147003_i + slot.field_75223_e + 8, field_147009_r + slot.field_75221_f + 8);
    }

    @Override
    public void mouseMoved(int x, int y) {
        super.mouseMoved(x, y);
        field_147006_u = null;
        for (Slot s : field_147002_h.field_75151_b) {
            int sx = x - field_147003_i - s.field_75223_e, sy = y - field_147009_r - s.field_75221_f;
            if (sx >= -1 && sx < 17 && sy >= -1 && sy < 17) field_147006_u = s;
        }
    }

    /** Slot n's stack goes onto the mouse. */
    public void take(int n) {
        Slot slot = field_147002_h.field_75151_b.get(n);
        InventoryPlayer inv = mc.field_71439_g.field_71071_by;
        if (inv.func_70445_o() != null || !slot.func_75216_d()) return;
        inv.setItemStack(slot.func_75211_c());
        slot.field_75224_c.setSlot(slot.index, null);
    }

    /** NotEnoughItems, when installed, sees keys and clicks first. */
    @Override
    public void keyTyped(char c, int code) {
        boolean nei = Loader.isModLoaded("NotEnoughItems");
        if (nei && GuiContainerManager.keyTyped(this, c, code)) return;
        // Only Escape closes here, where Minecraft's container screen also closes on the inventory
        // key and moves stacks with the number keys.
        super.keyTyped(c, code);
        if (nei && mc.field_71462_r == this) GuiContainerManager.lastKeyTyped(this, c, code);
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        // Clicks reach only NotEnoughItems here; Minecraft's container screen also picks up and
        // places stacks in the slot clicked.
        if (Loader.isModLoaded("NotEnoughItems")) GuiContainerManager.mouseClicked(this, x, y, button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int left = field_147003_i, top = field_147009_r;
        func_73734_a(left, top, left + 176, top + field_147002_h.height, 0xFFC6C6C6);
        for (Slot s : field_147002_h.field_75151_b) {
            int x = left + s.field_75223_e, y = top + s.field_75221_f;
            func_73734_a(x, y, x + 16, y + 16, s == field_147006_u ? 0xFFC5C5FF : 0xFF8B8B8B);
            drawStack(s.func_75211_c(), x, y);
        }
        ItemStack held = mc.field_71439_g.field_71071_by.func_70445_o();
        if (held != null) {
            drawStack(held, mouseX - 8, mouseY - 8);
        } else if (field_147006_u != null && field_147006_u.func_75216_d()) {
            func_146285_a(field_147006_u.func_75211_c(), mouseX, mouseY);
        }
    }

    private void drawStack(ItemStack stack, int x, int y) {
        if (stack == null) return;
        items.func_82406_b(mc.field_71466_p, mc.func_110434_K(), stack, x, y);
        String count = stack.field_77994_a > 1 ? String.valueOf(stack.field_77994_a) : "";
        mc.field_71466_p.func_78261_a(count, x + 17 - mc.field_71466_p.func_78256_a(count), y + 9, 0xFFFFFF);
    }
}
