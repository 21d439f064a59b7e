// Stand-in for Forge Mod Loader 1.7.10: the second loading event.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
