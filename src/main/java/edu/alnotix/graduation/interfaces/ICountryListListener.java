/*
 * Callback that receives only the clicked item's index, not the item.
 */
package edu.alnotix.graduation.interfaces;

public interface ICountryListListener {
    void itemClicked(int position);
}
