/*
 * Callback that hands a single reason string to the listener.
 */
package edu.alnotix.graduation.interfaces;

public interface ReasonDialogClick {
    void reasonDialogClick(String reason);
}
