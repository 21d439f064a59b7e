/*
 * Sends a MessageServerHello over the mod channel to each player who logs in.
 */
package com.welmera;

import com.welmera.network.MessageServerHello;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerEvents {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only EntityPlayerMP instances are sent to, because sendTo takes that type.
        if (event.player instanceof EntityPlayerMP) {
            FindMe.NETWORK.sendTo(new MessageServerHello(), (EntityPlayerMP) event.player);
        }
    }
}
