/* Stand-in for the QuickBlox SDK: a list that prints itself comma-separated. */
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<T> extends ArrayList<T> {
    public String getItemsAsString() {
        StringBuilder items = new StringBuilder();
        for (T item : this) {
            if (items.length() > 0) items.append(',');
            items.append(item);
        }
        return items.toString();
    }
}
