package edu.alnotix.graduation.interfaces;

/**
 * Callback from a status dialog; isAccepted is true for the button that goes ahead (OK, Yes or
 * Register Now) and false for one that declines or only closes the dialog.
 */
public interface DialogClick {
    void statusDialogButtonClick(boolean isAccepted);
}
