/*
 * Receives only the index of a clicked list item, not the item.
 */
package edu.alnotix.graduation.interfaces;

public interface ListItemClickListener {
    void itemClicked(int position);
}
