// Stand-in for Forge Mod Loader 1.7.10: where a received message came from.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {

    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    /** On the server: the connection of the player who sent the message. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
