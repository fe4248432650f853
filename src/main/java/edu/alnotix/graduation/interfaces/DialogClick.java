package edu.alnotix.graduation.interfaces;

/**
 * Callback from a status dialog; isCancelled tells the caller which button closed it.
 */
public interface DialogClick {
    void statusDialogButtonClick(boolean isCancelled);
}
