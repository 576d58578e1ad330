/*
 * Groups the numeric codes of the car rental flow as nested enums, one for each kind of status,
 * document setting or permission. Only EngagementStatus has behaviour: valueName turns a constant
 * into a display label read from the string resources of the activity that MyApplication reports
 * as current. USERTYPE, DocumentStatus, EngagementStatus and VerificationStatus keep their code as
 * a property. The other enums take the number only as a constructor argument.
 */
package product.clicklabs.jugnoo.carrental.utils

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.white.R

class P2PStatuses {

    /**
     * The code passed in is not a val or var, so it cannot be read back. A constant is told apart
     * only by its name or ordinal, which here equal the codes: RESTRICTED has ordinal 0 and
     * EDITABLE has ordinal 1.
     */
    enum class EditMode(integer: Int?) {
        RESTRICTED(0),
        EDITABLE(1)
    }

    enum class UploadDocumentType(integer: Int?) {
        NORMAL(0),
        IMAGE(1),
        VEHICLE_IMAGE(2)
    }

    /**
     * pUSERTYPE is a var, so a code assigned at run time replaces the one on that constant for
     * every user of the enum.
     */
    enum class USERTYPE(var pUSERTYPE: Int) {
        CUSTOMER(1),
        OWNER(2),
        ADMIN(3)
    }

    enum class DocumentStatus(var pDocumentStatus: Int?) {
        NOT_UPLOADED(0),
        PENDING_APPROVAL(1),
        REJECTED(2),
        APPROVED(3),
        UPLOADED(4)
    }

    /**
     * Codes start at -1, so each ordinal is one more than its code; for example, PAID has ordinal
     * 9 and code 8. Look constants up by pEngagementStatus, not by ordinal.
     */
    enum class EngagementStatus(val pEngagementStatus: Int?) {
        READY_FOR_BOOKING(-1),
        EXPIRED(0),
        REQUESTED(1),
        ENGAGEMENT_ON_HOLD(2),
        REJECT(3),
        CUSTOMER_CANCEL_BEFORE_CONFIRM(4),
        ACCEPTED_BY_RENTAL(5),
        OWNER_CANCEL_AFTER_CONFIRM(6),
        CUSTOMER_CANCEL_AFTER_CONFIRM(7),
        PAID(8),
        RIDE_STARTED(9),
        RIDE_ENDED(10),
        ADMIN_CANCEL_AFTER_CONFIRM(11),
        PICKUP_STARTED(12),
        DROP_PENDING(13),
        DROP_STARTED(14),
        PAYMENT_INITIATED(15);

        /**
         * Compares this constant's name with each case's constant name and returns the matching
         * resource string. All four cancel states share the same ride-cancelled label.
         */
        fun valueName(): String {
            return when (name) {
                READY_FOR_BOOKING.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_ready_for_booking)
                }
                EXPIRED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_request_expired)
                }
                REQUESTED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_requested_status)
                }
                REJECT.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_rejected_status)
                }
                CUSTOMER_CANCEL_BEFORE_CONFIRM.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.ride_transactions_screen_tv_ride_cancelled)
                }
                OWNER_CANCEL_AFTER_CONFIRM.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.ride_transactions_screen_tv_ride_cancelled)
                }
                ADMIN_CANCEL_AFTER_CONFIRM.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.ride_transactions_screen_tv_ride_cancelled)
                }
                CUSTOMER_CANCEL_AFTER_CONFIRM.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.ride_transactions_screen_tv_ride_cancelled)
                }
                ACCEPTED_BY_RENTAL.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_accepted_status)
                }
                PAID.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_payment_complete_status)
                }
                PICKUP_STARTED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_vehicle_pickup_started)
                }
                DROP_PENDING.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_drop_pending)
                }
                DROP_STARTED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_drop_started)
                }
                RIDE_STARTED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_ride_started_status)
                }
                RIDE_ENDED.name -> {
                    MyApplication.getInstance().getmCurrentActivity().resources.getString(R.string.rental_screen_tv_ride_ended)
                }
                else -> {
                    name
                }
            }


        }


    }

    /**
     * The declaration order differs from the codes: REJECTED has ordinal 0 but code 2, so convert
     * through pVerificationStatus rather than the ordinal.
     */
    enum class VerificationStatus(var pVerificationStatus: Int?) {
        REJECTED(2),
        PENDING(0),
        APPROVED(1)
    }

    /**
     * The codes skip 2, so MANDATORY_REGISTER has ordinal 2 but code 3. As in EditMode, the code
     * is not kept as a property.
     */
    enum class DocumentScope(integer: Int?) {
        OPTIONAL(0),
        MANDATORY_DRIVE(1),
        MANDATORY_REGISTER(3)
    }

    enum class GalleryRestricted(integer: Int?) {
        RESTRICTED(0),
        ALLOWED(1)
    }





}
