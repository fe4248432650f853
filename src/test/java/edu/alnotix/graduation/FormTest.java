/*
 * Walks one student's record into the registration form and back: the form is prefilled from the
 * record, invalid fields block submission, and a valid update closes the form and reloads the
 * record with the new values. A dialog count taken before the form opens shows that a failed
 * validation opened nothing.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The registration form, opened from the record's menu. */
@RunWith(RobolectricTestRunner.class)
public class FormTest extends AppRun {

    @Test
    public void theStudentsFormIsPrefilledCheckedAndSentAndTheRecordReloads() throws Exception {
        MainActivity dashboard = student("100202");
        dashboard.findViewById(R.id.update_info_ll).performClick();
        ViewInfoActivity record = open(nextScreen(dashboard));
        // The record shows the guest count with the per-guest price.
        waitFor(() -> text(record, R.id.guests_tv).equals("3 ($20 per guest)"));
        record.findViewById(R.id.menu_btn).performClick();
        // Counted before the form opens; the unchanged count after the invalid submit shows that
        // validation stopped it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        RegistrationFormActivity form = open(nextScreen(record));

        assertEquals("Carlos Ruiz", text(form, R.id.name_et));
        // An existing record turns the button into Update, shows the amount details and hides the
        // team lead field.
        assertEquals("Update", text(form, R.id.submit_btn));
        assertEquals(View.VISIBLE, form.findViewById(R.id.amount_details_ll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.team_lead_et).getVisibility());
        Spinner guests = form.findViewById(R.id.guests_sp);
        // The spinner position equals the guest count, so 3 guests selects position 3.
        assertEquals(3, guests.getSelectedItemPosition());

        EditText name = form.findViewById(R.id.name_et);
        EditText email = form.findViewById(R.id.email_et);
        // A single space counts as empty and gets Required.
        name.setText(" ");
        email.setText("carlos.ruiz");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("Required", name.getError());
        assertEquals("Email not valid", email.getError());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Only the invalid fields are marked; the untouched country field has no error.
        assertNull(((EditText) form.findViewById(R.id.country_et)).getError());

        name.setText("Carlos Ruiz Diaz");
        // a domain with a subdomain, a hyphen and a digit is valid too
        email.setText("carlos.ruiz@mail.college-2.edu");
        // Position 2 means two guests, which the reloaded record shows as "2 ($20 per guest)".
        guests.setSelection(2);
        form.findViewById(R.id.submit_btn).performClick();
        waitFor(form::isFinishing);
        // Back returns to the record, which reloads with the new name and guest count.
        back();
        waitFor(() -> text(record, R.id.user_name_tv).equals("Carlos Ruiz Diaz"));
        assertEquals("2 ($20 per guest)", text(record, R.id.guests_tv));
    }
}
