// Stand-in for Applied Energistics 2's API: a list of stored entries.
package appeng.api.storage.data;

public interface IItemList<T> extends Iterable<T> {

    void add(T entry);
}
