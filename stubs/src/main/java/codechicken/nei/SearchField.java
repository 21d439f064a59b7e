// Stand-in for NotEnoughItems: the item panel's search field.
package codechicken.nei;

import codechicken.nei.api.ItemFilter;

import java.util.Locale;

public class SearchField {

    private String text = "";
    private boolean focused;

    public boolean focused() {
        return focused;
    }

    public String text() {
        return text;
    }

    /** Focuses the field with that text, as clicking it and typing would. */
    public void focus(String text) {
        this.text = text;
        focused = true;
    }

    public void type(char c) {
        text += c;
    }

    public void blur() {
        focused = false;
    }

    /** Matches display names that contain the text, ignoring case. */
    public static ItemFilter getFilter(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        return stack -> stack.displayName().toLowerCase(Locale.ROOT).contains(lower);
    }
}
