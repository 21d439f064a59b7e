/*
 * Carries an item matcher to the server, whose handler searches containers for the sending player
 * and sends back the results; the matcher's own write and read define the wire format on both
 * ends.
 */
package com.welmera.network;

import com.welmera.ContainerSearch;
import com.welmera.ItemMatcher;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class MessageFindItem implements IMessage {

    private ItemMatcher matcher;

    /**
     * The no-argument constructor lets the network layer create an instance before fromBytes fills
     * in the matcher.
     */
    public MessageFindItem() {
    }

    public MessageFindItem(ItemMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        matcher = ItemMatcher.read(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        matcher.write(buf);
    }

    public static class Handler implements IMessageHandler<MessageFindItem, MessageFindResult> {

        @Override
        public MessageFindResult onMessage(MessageFindItem message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // An empty matcher, or a player still on cooldown, gets no reply at all.
            if(message.matcher.isEmpty()) {
                return null;
            }
            if(!ContainerSearch.checkCooldown(player)) {
                return null;
            }
            return new MessageFindResult(ContainerSearch.find(player, message.matcher));
        }
    }

}
