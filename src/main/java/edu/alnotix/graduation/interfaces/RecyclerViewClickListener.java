package edu.alnotix.graduation.interfaces;

import android.view.View;

/**
 * interface to recycler view click
 */

public interface RecyclerViewClickListener {
    /**
     * Gives both the tapped view and its position, so one listener can tell several clickable
     * views in a row apart.
     */
    void itemClick(View view, int position);
}
