/*
 * Receives a tapped row's item and its adapter position.
 */
package com.mn.lovestatus.listener;

public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
