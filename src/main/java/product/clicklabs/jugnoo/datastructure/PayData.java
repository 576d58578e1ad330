package product.clicklabs.jugnoo.datastructure;

import product.clicklabs.jugnoo.retrofit.model.LoginResponse;

/**
 * The Pay offering's part of the session (the login answer's "pay" object), kept in Data.
 */
public class PayData {
    private final LoginResponse.Pay pay;

    public PayData(LoginResponse.Pay pay) {
        this.pay = pay;
    }

    public LoginResponse.Pay getPay() {
        return pay;
    }
}
