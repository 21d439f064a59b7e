// Stand-in for NotEnoughItems: the panel's layout, here just its search field.
package codechicken.nei;

public class LayoutManager {

    public static SearchField searchField = new SearchField();

    /** The input that has the keyboard's focus, or null. */
    public static SearchField getInputFocused() {
        return searchField.focused() ? searchField : null;
    }
}
