/*
 * Declares typed references to every view of a scheduled-ride row, from title, date and time
 * through pickup and drop rows, fare, distance, duration and payment, to status, note, rider,
 * vehicle, badge and action texts, plus the HistoryResponse.Datum the row shows. The constructor
 * only stores the references. setDatum is abstract, so a concrete subclass decides how the datum
 * is kept and written into these views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;

public abstract class ItemScheduleRideBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier lines constraints up with the outermost edge of the views it
     * references rather than any single one; it is not bound to data here.
     */
    public final Barrier barrier;

    public final View viewTop;

    public final View viewDivider1;

    public final View viewDivider2;

    public final View viewDivider3;

    public final View viewBottom;

    /**
     * Each Group toggles the visibility of its referenced views together, so pickup, drop and
     * extra views can be shown or hidden as one.
     */
    public final Group groupPickup;

    public final Group groupDrop;

    public final Group groupExtra;

    public final ImageView ivIcon;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvTime;

    public final TextView tvDate;

    public final TextView tvPickupLabel;

    public final TextView tvPickupValue;

    /**
     * tvStatus, tvNote and tvRiderName are AppCompatTextView while the other texts are plain
     * TextView, so only these three expose AppCompat text APIs without a cast.
     */
    public final AppCompatTextView tvStatus;

    public final TextView tvDropLabel;

    public final TextView tvDropValue;

    public final TextView tvFare;

    public final TextView tvDistance;

    public final TextView tvDuration;

    public final TextView tvPayment;

    public final TextView tvCancel;

    public final TextView tvReschedule;

    public final AppCompatTextView tvNote;

    public final AppCompatTextView tvRiderName;

    public final TextView tvVehicle;

    public final TextView tvBadge;

    public final TextView tvAction1;

    public final TextView tvAction2;

    /**
     * Protected so the subclass's setDatum can keep the row's data here.
     */
    protected HistoryResponse.Datum datum;

    /**
     * Argument order must match the slot order the subclass passes; swapping two arguments of the
     * same type would compile yet wire the wrong view.
     */
    protected ItemScheduleRideBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, View viewTop, View viewDivider1, View viewDivider2, View viewDivider3, View viewBottom, Group groupPickup, Group groupDrop, Group groupExtra, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, TextView tvTime, TextView tvDate, TextView tvPickupLabel, TextView tvPickupValue, AppCompatTextView tvStatus, TextView tvDropLabel, TextView tvDropValue, TextView tvFare, TextView tvDistance, TextView tvDuration, TextView tvPayment, TextView tvCancel, TextView tvReschedule, AppCompatTextView tvNote, AppCompatTextView tvRiderName, TextView tvVehicle, TextView tvBadge, TextView tvAction1, TextView tvAction2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.viewTop = viewTop;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewBottom = viewBottom;
        this.groupPickup = groupPickup;
        this.groupDrop = groupDrop;
        this.groupExtra = groupExtra;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.tvPickupLabel = tvPickupLabel;
        this.tvPickupValue = tvPickupValue;
        this.tvStatus = tvStatus;
        this.tvDropLabel = tvDropLabel;
        this.tvDropValue = tvDropValue;
        this.tvFare = tvFare;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvPayment = tvPayment;
        this.tvCancel = tvCancel;
        this.tvReschedule = tvReschedule;
        this.tvNote = tvNote;
        this.tvRiderName = tvRiderName;
        this.tvVehicle = tvVehicle;
        this.tvBadge = tvBadge;
        this.tvAction1 = tvAction1;
        this.tvAction2 = tvAction2;
    }

    /**
     * Abstract: each concrete binding decides how to store the datum and refresh the views.
     */
    public abstract void setDatum(HistoryResponse.Datum datum);
}
