/*
 * Builds the app's modal dialogs on the given activity and shows each one at once. Nothing is
 * returned, so results come back only through the listeners. Yes/No and OK buttons go through the
 * click helper, which maps each button to a fixed boolean for statusDialogButtonClick and does
 * nothing when no listener is given. The list dialog passes a position and the reason dialog
 * passes trimmed text, each through its own listener type.
 */
package edu.alnotix.graduation.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.adapters.UserTypeAdapter;
import edu.alnotix.graduation.customViews.MyEditText;
import edu.alnotix.graduation.interfaces.DialogClick;
import edu.alnotix.graduation.interfaces.ListItemClickListener;
import edu.alnotix.graduation.interfaces.ReasonDialogClick;

import java.util.List;

/**
 * The app's dialogs. Each reports the button that closed it through the caller's listener.
 */
public class CustomDialog {

    /**
     * Lists the strings and reports the tapped position, then closes.
     */
    public static void listDialog(final List<String> list, Activity activity, final ListItemClickListener listener) {
        // A plain Dialog filled with the dialog_list layout. That layout must contain list_view,
        // or the lookup on the next line yields null.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_list);
        ListView listView = (ListView) dialog.findViewById(R.id.list_view);
        listView.setAdapter(new UserTypeAdapter(activity, R.layout.user_type_list_item, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so the list is already gone when the
                // listener acts, for example when it opens another dialog.
                dialog.dismiss();
                listener.itemClicked(position);
            }
        });
        dialog.show();
    }

    /**
     * Kinds 33 (arrival) and 35 (leaving the app) ask yes or no; the others only tell, with one
     * OK button, and kind 30 (a blocked status) cannot be cancelled.
     */
    public static void statusDialog(int kind, String message, Activity activity, final DialogClick dialogClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        // Every kind except these two gets a single OK button, which reports true just as Yes
        // does; No reports false.
        if (kind == 33 || kind == 35) {
            builder.setPositiveButton("Yes", click(dialogClick, true));
            builder.setNegativeButton("No", click(dialogClick, false));
        } else {
            builder.setPositiveButton("OK", click(dialogClick, true));
        }
        // Only kind 30 blocks Back and taps outside. A dialog cancelled that way calls no
        // listener, because no cancel listener is set.
        builder.setCancelable(kind != 30);
        builder.show();
    }

    /**
     * An unregistered student is offered the registration (true) or a close (false); a registered
     * one only an OK (false).
     */
    public static void welcomeMessageDialog(String title, String message, boolean isRegistered, Activity activity,
                                            final DialogClick dialogClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (isRegistered) {
            // OK here and Close below both report false, so the listener cannot tell a registered
            // student's OK from an unregistered one's Close.
            builder.setPositiveButton("OK", click(dialogClick, false));
        } else {
            builder.setPositiveButton("Register Now", click(dialogClick, true));
            builder.setNegativeButton("Close", click(dialogClick, false));
        }
        builder.show();
    }

    /**
     * Asks why the arrival is cancelled and hands the text over on submit.
     */
    public static void CancelReasonDialog(Activity activity, final ReasonDialogClick reasonDialogClick) {
        final EditText reason_et = new MyEditText(activity);
        reason_et.setHint("Reason");
        new AlertDialog.Builder(activity)
                .setTitle("Reason for cancellation")
                .setView(reason_et)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Trimmed before it is handed over, so a reason made only of spaces
                        // arrives as an empty string, and an empty reason is still passed on.
                        reasonDialogClick.reasonDialogClick(reason_et.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Shows an earlier value of a field.
     */
    public static void viewDetailDialog(Activity activity, String detail, String title, final DialogClick dialogClick) {
        // OK reports true; closing the dialog with Back reports nothing.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(detail)
                .setPositiveButton("OK", click(dialogClick, true)).show();
    }

    /**
     * Wraps the listener so every button reports a fixed status. The button index i is ignored,
     * and with a null listener the button only closes the dialog.
     */
    private static DialogInterface.OnClickListener click(final DialogClick dialogClick, final boolean status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (dialogClick != null) dialogClick.statusDialogButtonClick(status);
            }
        };
    }
}
