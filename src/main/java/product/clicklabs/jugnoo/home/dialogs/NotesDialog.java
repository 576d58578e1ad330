/*
 * Shows a dialog for entering or editing free-text notes, pre-filled with the notes given to the
 * constructor or saved last. show2 builds a new dialog on each call and wires its views to private
 * handlers. Save trims the text, rejects empty input with a toast, and otherwise hands the text to
 * NotesCallback and dismisses. The close icon, a tap outside the inner panel, and the back key all
 * dismiss without calling the callback.
 */
package product.clicklabs.jugnoo.home.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class NotesDialog {
    private final String tag = NotesDialog.class.getSimpleName();

    private Context context;

    private Dialog dialog;
    private NotesCallback callback;
    /**
     * Assigned on every save press before validation, so a blank attempt also clears it and the
     * next show2 opens empty.
     */
    private String notes;

    public NotesDialog(Context context, String notes, NotesCallback callback) {
        dialog = null;
        this.context = context;
        this.callback = callback;
        this.notes = notes;
    }

    /**
     * While the notes field has focus the window resizes for the keyboard; otherwise it pans.
     */
    private void updateSoftInputMode(View view, boolean hasFocus) {
        if (hasFocus) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Trims before checking, so "   " counts as empty and "  hi  " is saved as "hi".
     */
    private void onSaveClicked(EditText etNotes, View v) {
        notes = etNotes.getText().toString().trim();
        if (TextUtils.isEmpty(notes))
            Toast.makeText(context, context.getString(R.string.home_screen_dialog_alert_provide_some_notes), Toast.LENGTH_SHORT).show();
        else {
            callback.onNotesSaved(notes);
            dialog.dismiss();
        }
    }

    /**
     * Guards on isShowing, so a second close tap is harmless.
     */
    private void onCloseClicked(View v) {
        if (dialog.isShowing()) dialog.dismiss();
    }


    /**
     * Returns this so the call can be chained. The handlers use the dialog field, which is set
     * here before any of them can fire.
     */
    public NotesDialog show2(ProductType productType) {
        try {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_notes);
            dialog.setOnDismissListener(NotesDialog::onDismissed);

            RelativeLayout mainView = (RelativeLayout) dialog.findViewById(R.id.relative);
            // The cast needs an Activity context; any other Context throws, the catch below prints
            // it and the dialog is not shown.
            new ASSL((android.app.Activity) context, mainView, 1134, 720, false);
            dialog.getWindow().getAttributes().dimAmount = 0.6f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout linearLayoutInner = (LinearLayout) dialog.findViewById(R.id.linearLayoutInner);

            Button btnSaveNotes = (Button) dialog.findViewById(R.id.btnSaveNotes);

            ((TextView) dialog.findViewById(R.id.tvNotesHeading)).setTypeface(Fonts.getRegularTypeface(context));
            EditText etNotes = (EditText) dialog.findViewById(R.id.etNotes);
            if (!TextUtils.isEmpty(notes)) {
                etNotes.setText(notes);
                // Puts the cursor after the existing notes so typing continues at the end.
                etNotes.setSelection(etNotes.getText().toString().length());
            }
            etNotes.setOnFocusChangeListener(this::updateSoftInputMode);
            etNotes.setTypeface(Fonts.getMediumTypeface(context));
            btnSaveNotes.setTypeface(Fonts.getRegularTypeface(context));
            btnSaveNotes.setOnClickListener(v -> onSaveClicked(etNotes, v));

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            if (ivClose != null) {
                ivClose.setOnClickListener(v -> onCloseClicked(v));
            }

            // The root view fills the window, so tapping the dimmed area outside the inner panel
            // dismisses the dialog without saving.
            mainView.setOnClickListener(v -> onOutsideClicked(v));
            linearLayoutInner.setOnClickListener(NotesDialog::onInnerClicked);

            if (!TextUtils.isEmpty(notes)) {
                etNotes.setText(notes);
            }
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * A click listener on the inner panel makes it take taps, so touches inside the panel do not
     * reach the root's dismiss handler.
     */
    private static void onInnerClicked(View v) {
    }

    private void onOutsideClicked(View v) {
        dialog.dismiss();
    }

    private static void onDismissed(DialogInterface dialogInterface) {

    }

    /**
     * Called only with non-empty trimmed text, just before the dialog closes.
     */
    public interface NotesCallback {
        void onNotesSaved(String notes);
    }
}
