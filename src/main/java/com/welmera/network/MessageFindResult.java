/*
 * Network message that carries a list of found containers: toBytes writes the list size as an int
 * and then each entry, fromBytes reads them back in that order, and the handler passes the rebuilt
 * list to the proxy's onFindResult.
 */
package com.welmera.network;

import com.welmera.FindMe;
import com.welmera.FoundContainer;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class MessageFindResult implements IMessage {
	private List<FoundContainer> found;
	/**
	 * This empty constructor lets the framework create the message before fromBytes fills it.
	 */
	public MessageFindResult(){}
	public MessageFindResult(List<FoundContainer> found){
		this.found=found;
	}
	@Override
	public void fromBytes(ByteBuf buf) {
		int count=buf.readInt();
		found=new ArrayList<FoundContainer>(count);
		for(int i=0;i<count;i++){
			found.add(FoundContainer.read(buf));
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(found.size());
		for(FoundContainer f:found){
			f.write(buf);
		}
	}

	public static class Handler implements
			IMessageHandler<MessageFindResult, IMessage> {
		@Override
		public IMessage onMessage(MessageFindResult message, MessageContext ctx) {
			FindMe.proxy.onFindResult(message.found);
			// Returning null sends no reply.
			return null;
		}
	}
}
