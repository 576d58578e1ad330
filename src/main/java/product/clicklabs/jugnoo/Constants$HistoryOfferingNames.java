package product.clicklabs.jugnoo;

/**
 * Offering types paired with their history display labels; getStatus returns the label, not a
 * code.
 */
public enum Constants$HistoryOfferingNames {
    ON_DEMAND("Local"),
    RENTAL("Rental"),
    OUTSTATION("Out Station"),
    AIRPORT_TAXI("Airport Taxi"),
    SHUTTLE("Shuttle"),
    CAR_RENTAL("Car Rental"),
    COURIER("Delivery"),
    MARKET_PLACE("Marketplace");

    final String offeringName;

    Constants$HistoryOfferingNames(String offeringName) {
        this.offeringName = offeringName;
    }


    public String getStatus() {
        return offeringName;
    }


}
