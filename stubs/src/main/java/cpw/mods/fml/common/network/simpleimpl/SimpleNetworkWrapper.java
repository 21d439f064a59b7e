// Stand-in for Forge Mod Loader 1.7.10: a channel of numbered messages between client and server.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

/**
 * Messages travel as bytes, the id byte then toBytes, and wait in a queue until the receiving side's
 * next tick, which decodes them and runs their handler.
 */
public class SimpleNetworkWrapper {

    private static final List<SimpleNetworkWrapper> CHANNELS = new ArrayList<>();

    /** False against a server without the mod, which drops the mod's packets. */
    public static boolean serverHasMod = true;
    /** The integrated server's player that stands for this client. */
    public static EntityPlayerMP localPlayer;

    public final String name;
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    /** Per receiving side: id to {message class, handler}. */
    private final Map<Side, Map<Integer, Object[]>> receivers = new EnumMap<>(Side.class);
    /** Per receiving side: {bytes, server player} pairs. */
    private final Map<Side, Deque<Object[]>> queues = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        for (Side side : Side.values()) {
            receivers.put(side, new HashMap<>());
            queues.put(side, new ArrayDeque<>());
        }
        CHANNELS.add(this);
    }

    public static SimpleNetworkWrapper byName(String name) {
        for (SimpleNetworkWrapper c : CHANNELS) if (c.name.equals(name)) return c;
        return null;
    }

    /** Messages of this type, handled on that side. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        ids.put(type, id);
        try {
            receivers.get(side).put(id, new Object[] { type, handler.getDeclaredConstructor().newInstance() });
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendToServer(IMessage message) {
        if (serverHasMod) sendFrom(localPlayer, message);
    }

    /** A message from that player's client. */
    public void sendFrom(EntityPlayerMP player, IMessage message) {
        queues.get(Side.SERVER).add(new Object[] { encode(message), player });
    }

    /** To a remote player the host only prints the packet: no client of theirs runs here. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf bytes = encode(message);
        if (player.remote) {
            System.out.println("[packet] to " + player.name + ": " + message.getClass().getSimpleName() + ", "
                    + bytes.readableBytes() + " bytes");
        } else {
            queues.get(Side.CLIENT).add(new Object[] { bytes, player });
        }
    }

    private ByteBuf encode(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(ids.get(message.getClass()));
        message.toBytes(buf);
        return buf;
    }

    /** Decodes and handles every message waiting for that side, on every channel. */
    public static void deliver(Side side) {
        for (SimpleNetworkWrapper channel : CHANNELS) {
            Deque<Object[]> queue = channel.queues.get(side);
            while (!queue.isEmpty()) channel.receive(side, queue.poll());
        }
    }

    @SuppressWarnings("unchecked")
    private void receive(Side side, Object[] packet) {
        ByteBuf buf = (ByteBuf) packet[0];
        EntityPlayerMP player = (EntityPlayerMP) packet[1];
        Object[] receiver = receivers.get(side).get((int) buf.readUnsignedByte());
        if (receiver == null) return;
        try {
            IMessage message = ((Class<? extends IMessage>) receiver[0]).getDeclaredConstructor().newInstance();
            message.fromBytes(buf);
            MessageContext ctx = new MessageContext(side, side == Side.SERVER ? new NetHandlerPlayServer(player) : null);
            IMessage reply = ((IMessageHandler<IMessage, IMessage>) receiver[1]).onMessage(message, ctx);
            if (reply == null) return;
            if (side == Side.SERVER) {
                sendTo(reply, player);
            } else {
                sendToServer(reply);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
