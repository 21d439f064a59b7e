// Stand-in for Minecraft 1.7.10: an ender chest; what it shows is the opening player's own inventory.
package net.minecraft.tileentity;

public class TileEntityEnderChest extends TileEntity {}
