/*
 * Shows a full-screen modal dialog that lists booked seat numbers in a three-column grid and
 * reports when the user closes it. The constructor only stores the activity, list and callback.
 * Each show() call builds a fresh Dialog, binds ShowSeatsDialogAdapter to the list it receives and
 * wires the close button. The dialog cannot be cancelled by back press or by touching outside it,
 * so the close button is the only way to dismiss it and reach Callback.onClose.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.fixedRoute.adapter.ShowSeatsDialogAdapter;
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ShowSeatsNumberDialogInteractor {

    private Activity activity;
    private Dialog dialog;
    private Callback callback;
    private TextView infoText;
    private RecyclerView seatsRecyclerView;
    /**
     * Every show() call replaces this list, so the list passed to the constructor is kept only
     * until the first show.
     */
    private ArrayList<BookedSeats> bookedSeats = new ArrayList<>();

    public ShowSeatsNumberDialogInteractor(Activity activity, ArrayList<BookedSeats> bookedSeats, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.bookedSeats = bookedSeats;
    }


    /**
     * Each call inflates a new Dialog and overwrites the dialog field; the adapter reads the list
     * passed here, not the one from the constructor.
     */
    public void show(ArrayList<BookedSeats> bookedSeats) {

        this.bookedSeats=bookedSeats;
        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_show_tickets_number);
        infoText = (TextView) dialog.findViewById(R.id.tvText);
        infoText.setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD);

        seatsRecyclerView = dialog.findViewById(R.id.rvShowSeats);


        ShowSeatsDialogAdapter showSeats = new ShowSeatsDialogAdapter(this.bookedSeats, activity);
        // Three seats per row, so five seats fill one full row and two cells of a second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        seatsRecyclerView.setLayoutManager(gridLayoutManager);
        seatsRecyclerView.setAdapter(showSeats);


        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so onClose sees it already
                // gone.
                dialog.dismiss();
                callback.onClose();
            }

        });

        // A dim level of 0.6 darkens the screen behind the dialog; the flag on the next line makes
        // the window apply it.
        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Called once per tap on the close button.
     */
    public interface Callback {
        void onClose();
    }
}
