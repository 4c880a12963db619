/*
 * Contract for grid adapters that report their column count and allow items to be reordered.
 */
package com.lib;

public interface DynamicGridAdapterInterface {

    int getColumnCount();

    boolean canReorder(int position);

    void reorderItems(int originalPosition, int newPosition);

}
