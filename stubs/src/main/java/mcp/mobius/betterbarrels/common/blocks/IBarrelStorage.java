// Stand-in for JABBA: what a barrel stores, one item in any amount.
package mcp.mobius.betterbarrels.common.blocks;

import net.minecraft.item.ItemStack;

public interface IBarrelStorage {

    ItemStack getItem();

    int getAmount();
}
