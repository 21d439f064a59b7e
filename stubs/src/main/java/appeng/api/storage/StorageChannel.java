// Stand-in for Applied Energistics 2's API: what a storage holds.
package appeng.api.storage;

public enum StorageChannel { ITEMS, FLUIDS }
