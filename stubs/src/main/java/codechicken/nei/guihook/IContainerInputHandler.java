// Stand-in for NotEnoughItems: gets a container screen's keys and clicks before the screen does.
package codechicken.nei.guihook;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IContainerInputHandler {

    /** True takes the key: nobody after it sees it. */
    boolean keyTyped(GuiContainer gui, char keyChar, int keyCode);

    /** Every handler sees every key here first. */
    void onKeyTyped(GuiContainer gui, char keyChar, int keyCode);

    /** After the screen, for keys nobody took. */
    boolean lastKeyTyped(GuiContainer gui, char keyChar, int keyCode);

    boolean mouseClicked(GuiContainer gui, int mouseX, int mouseY, int button);

    void onMouseClicked(GuiContainer gui, int mouseX, int mouseY, int button);

    void onMouseUp(GuiContainer gui, int mouseX, int mouseY, int button);

    boolean mouseScrolled(GuiContainer gui, int mouseX, int mouseY, int scrolled);

    void onMouseScrolled(GuiContainer gui, int mouseX, int mouseY, int scrolled);

    void onMouseDragged(GuiContainer gui, int mouseX, int mouseY, int button, long heldTime);
}
