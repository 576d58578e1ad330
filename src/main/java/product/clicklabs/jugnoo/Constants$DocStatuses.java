package product.clicklabs.jugnoo;

/**
 * Document states with numeric codes from 0 (not uploaded) to 4 (uploaded); the codes are not in
 * workflow order.
 */
public enum Constants$DocStatuses {
    UPLOADED(4),
    VERIFIED(3),
    REJECTED(2),
    APPROVAL_PENDING(1),
    NOT_UPLOADED(0);

    final int status;

    Constants$DocStatuses(int status) {
        this.status = status;
    }


    public int getStatus() {
        return status;
    }


}
