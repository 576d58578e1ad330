/*
 * Fills the seat dialog's grid with one text cell per booked seat, each showing its seat number.
 * The adapter keeps a reference to the list it is given and reads it on every bind and count.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats;
import product.clicklabs.jugnoo.white.R;

public class ShowSeatsDialogAdapter  extends RecyclerView.Adapter<ShowSeatsDialogAdapter.RecyclerViewHolder> {
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private ArrayList<BookedSeats> seats;
    private Context context;

    public ShowSeatsDialogAdapter(ArrayList<BookedSeats> seats, Context context) {
        this.seats = seats;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        BookedSeats seat = seats.get(position);
        // The int seat number is shown as text, so seat 12 appears as "12".
        holder.seatText.setText(String.valueOf(seat.getSeatNumber()));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the stored context field plays no part in layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_show_seats, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView seatText;

        public RecyclerViewHolder(View view) {
            super(view);

            seatText = (TextView) view.findViewById(R.id.tvSeatNumber);
        }
    }
}
