/*
 * Controls the home screen's top bar: it binds the menu, help, back, schedule, QR code and
 * cancel/done controls and routes their taps through one shared listener. Most actions forward to
 * HomeActivity and only run when the host is one, while showScheduleRide casts without checking.
 * showScheduleRide and setRideMode switch the bar between modes by toggling which controls are
 * visible and setting the title, and setQrCodeVisibility gates the QR control behind a preference.
 * The current ride stage is read from HomeActivity.passengerScreenMode.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mimevo.analytics.GAUtils;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.retrofit.model.ServiceType;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class TopBar {

    public ImageView menuImage;
    public ImageView helpImage,backImage;
    public ImageView scheduleImage;
    public ImageView shadowImage;
    public RelativeLayout topRelativeLayout;
    public Button checkServerButton;
    public TextView titleText;
    public TextView cancelText;
    public TextView doneText;
    public TextView qrCodeText;
    public RelativeLayout topBarInner;
    public TextView scheduleRidePopupText;
    /**
     * Host screen; help, QR, cancel, done and back actions only run when this is a HomeActivity.
     */
    Activity activity;
    DrawerLayout drawerLayout;

    public TopBar(Activity activity,DrawerLayout drawerLayout){
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        initViews();
    }

    //Inits the views
    private void initViews() {

        topBarInner =  drawerLayout.findViewById(R.id.topBarInner);

        topRelativeLayout =  drawerLayout.findViewById(R.id.topRl);
        menuImage =  drawerLayout.findViewById(R.id.imageViewMenu);
        qrCodeText =  drawerLayout.findViewById(R.id.tvQrCode);

        titleText =  drawerLayout.findViewById(R.id.textViewTitle);
        titleText.setTypeface(Fonts.getBoldFont(activity));
        titleText.setTextColor(activity.getResources().getColor(R.color.text_color));

        checkServerButton =  drawerLayout.findViewById(R.id.buttonCheckServer);
        helpImage =  drawerLayout.findViewById(R.id.imageViewHelp);
        scheduleImage =  drawerLayout.findViewById(R.id.imageViewScheduleRide);

        backImage =  drawerLayout.findViewById(R.id.imageViewBack);
        backImage.setVisibility(View.GONE);

        scheduleRidePopupText =  drawerLayout.findViewById(R.id.tvScheduleRidePopup);
        scheduleRidePopupText.setTypeface(Fonts.getRegularFont(activity));

        shadowImage =  drawerLayout.findViewById(R.id.imageViewShadow);

        cancelText =  drawerLayout.findViewById(R.id.tvCancel);
        doneText =  drawerLayout.findViewById(R.id.tvDone);

        // The shared listener is already assigned here because field initializers run before the
        // constructor body calls initViews.
        topRelativeLayout.setOnClickListener(clickListener);
        menuImage.setOnClickListener(clickListener);
        qrCodeText.setOnClickListener(clickListener);
        checkServerButton.setOnClickListener(clickListener);
        scheduleImage.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        doneText.setOnClickListener(clickListener);

        checkServerButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Utils.showServerInfo(activity, Config.getServerUrl());
                // Returning false leaves the long press unconsumed, so the normal click handler
                // can still run when the press ends.
                return false;
            }
        });

        helpImage.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);

        // Starts in the rides title; showScheduleRide and setRideMode overwrite it later.
        titleText.setText(activity.getResources().getString(R.string.home_screen_tv_rides));



    }

    /**
     * Single dispatcher for all the bar's controls, chosen by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewMenu:
                    drawerLayout.openDrawer(Gravity.START);
                    GAUtils.logEvent("J ", "R Home ", "Left Menu Click ");
                    break;

                case R.id.imageViewHelp:
                {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).openHelp(activity);
                        try {
                            // Analytics label depends on the ride stage; the driver-arrived stage
                            // and any stage not listed log nothing.
                            if (PassengerScreenMode.P_REQUEST_FINAL == HomeActivity.passengerScreenMode) {
                                GAUtils.logEvent("R ", "Driver Enroute ", "Help Button Click ");
                            } else if (PassengerScreenMode.P_DRIVER_ARRIVED == HomeActivity.passengerScreenMode) {

                            } else if (PassengerScreenMode.P_IN_RIDE == HomeActivity.passengerScreenMode) {
                                GAUtils.logEvent("R ", "Ride Progress ", "Help Button Click ");
                            } else if (PassengerScreenMode.P_RIDE_END == HomeActivity.passengerScreenMode) {
                                GAUtils.logEvent("R ", "Feedback ", "Help Button Click ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                case R.id.tvQrCode: {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity)activity).showQrCode();
                    }
                }
                    break;


                case R.id.imageViewScheduleRide: {
                    // Uses the service type currently selected in Data.autoData and always asks
                    // for the popup.
                    showScheduleRide(Data.autoData.getSelectedServiceType(), true);
                }
                break;

                case R.id.tvCancel: {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).onCancelSchedule();
                    }
                }
                // falls through to tvDone
                case R.id.tvDone: {
                    // Reached both by a direct tap on Done and by Cancel falling through, so
                    // Cancel runs both cancel and done handlers.
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).onDoneSchedule();
                    }
                }
                break;


                case R.id.imageViewBack: {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).onBackPressed();
                    }
                }
                // The back case falls into default, which only breaks.
                default:
                    break;

            }
        }
    };

    /**
     * Requires the host to be a HomeActivity, since every cast here is unchecked.
     */
    public void showScheduleRide(ServiceType serviceType, boolean showPopup) {
      ((HomeActivity)activity).scheduleContainer.setVisibility(View.VISIBLE);
      ((HomeActivity)activity).getTransactionUtils().showScheduleRide((HomeActivity) activity, ((HomeActivity)activity).scheduleContainer,serviceType, showPopup);
      backImage.setVisibility(View.VISIBLE);
     menuImage.setVisibility(View.GONE);

     setQrCodeVisibility(View.GONE);

      scheduleRidePopupText.setVisibility(View.GONE);
        // Rental is checked before outstation, so a type that is both gets the rentals title; a
        // null type or one without supported ride types gets the schedule title.
        if(serviceType != null && serviceType.getSupportedRideTypes() != null && serviceType.isRental()) {
                titleText.setText(activity.getString(R.string.home_screen_tv_rentals));
        }else if(serviceType != null && serviceType.getSupportedRideTypes() != null && serviceType.isOutstation()){
            titleText.setText(activity.getString(R.string.home_screen_tv_out_station));
        }else{
            titleText.setText(activity.getString(R.string.home_screen_tv_schedule_a_ride));
        }
  }

     /**
      * First applies the plain ride layout, then, when isCancelled is false, switches to
      * back-button mode with the given title; e.g. isCancelled=false shows back and the title and
      * hides menu, QR and help.
      */
     public void setRideMode(boolean isCancelled,String title,boolean isDisableBack){
         menuImage.setVisibility(View.VISIBLE);
         setQrCodeVisibility(View.VISIBLE);

       // Help is hidden in the initial, search and assigning stages and shown in every other
       // stage.
       if( HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL || HomeActivity.passengerScreenMode == PassengerScreenMode.P_SEARCH || HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
           helpImage.setVisibility(View.GONE);
       } else {
           helpImage.setVisibility(View.VISIBLE);
       }

       backImage.setVisibility(View.GONE);
       titleText.setText(activity.getResources().getString(R.string.home_screen_tv_rides));

       if(!isCancelled) {
           menuImage.setVisibility(View.GONE);

           setQrCodeVisibility(View.GONE);

           helpImage.setVisibility(View.GONE);
           backImage.setVisibility(View.VISIBLE);
           titleText.setText(title);
       }
       // When the resource flag is on and back is disabled, the back button becomes INVISIBLE,
       // which keeps its space in the layout, unlike GONE.
       if(isDisableBack && activity.getResources().getBoolean(R.bool.ride_end_direct_show_online_payment_screen)){
           backImage.setVisibility(View.INVISIBLE);
       }
  }

    public void setQrCodeVisibility(int visibility){

        // Only VISIBLE combined with the "driver_qrcode_booking_enabled" flag at 1 shows the
        // control; any other request, INVISIBLE included, hides it with GONE.
        if(visibility == View.VISIBLE && Prefs.with(activity).getInt("driver_qrcode_booking_enabled",0)==1) {
            qrCodeText.setVisibility(View.VISIBLE);
        } else {
            qrCodeText.setVisibility(View.GONE);
        }

    }

}
