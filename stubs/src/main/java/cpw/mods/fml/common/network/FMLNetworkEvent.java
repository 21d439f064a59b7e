// Stand-in for Forge Mod Loader 1.7.10: connection events.
package cpw.mods.fml.common.network;

public class FMLNetworkEvent {

    /** Posted on the client when it has connected to a server. */
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {}
}
