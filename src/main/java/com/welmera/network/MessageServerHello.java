package com.welmera.network;

import com.welmera.FindMe;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class MessageServerHello implements IMessage {

    /**
     * Every sender writes FindMe.PROTOCOL; the receiver reads the sender's value over this
     * default and hands it to the proxy.
     */
    private int protocol = FindMe.PROTOCOL;

    public MessageServerHello() {
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.protocol = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(protocol);
    }

    public static class Handler implements IMessageHandler<MessageServerHello, IMessage> {

        @Override
        public IMessage onMessage(MessageServerHello message, MessageContext ctx) {
            FindMe.proxy.onServerHello(message.protocol);
            // No reply is sent.
            return null;
        }
    }

}
