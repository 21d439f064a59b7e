// Stand-in for Minecraft 1.7.10: the creative inventory's tabs.
package net.minecraft.creativetab;

public class CreativeTabs {

    /** tabAllSearch, the tab with the search field */
    public static final CreativeTabs field_78027_g = new CreativeTabs(5);

    private final int index;

    public CreativeTabs(int index) {
        this.index = index;
    }

    /** getTabIndex */
    public int func_78021_a() {
        return index;
    }
}
