/*
 * Holds one fare-summary row. Its amount can change after creation, while its identity (name plus
 * card info) stays fixed.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * One named amount row of a fare summary: a discount, a charge or a card payment. Two rows are
 * equal when name and card info match, so amounts of the same payment can be summed into one row.
 */
public class DiscountType {

	private String name;
	private double amount;
	private int cardInfo;

	public DiscountType(String name, double amount, int cardInfo) {
		this.name = name;
		this.amount = amount;
		this.cardInfo = cardInfo;
	}

	public String getName() {
		return name;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * The amount is outside equals and hashCode, so changing it on a row held in a hash set or map
	 * keeps the row findable.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCardInfo() {
		return cardInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DiscountType)) {
			return false;
		}
		DiscountType other = (DiscountType) o;
		return cardInfo == other.cardInfo && (name == null ? other.name == null : name.equals(other.name));
	}

	@Override
	public int hashCode() {
		// A null name counts as 0, so a row with a null name and cardInfo 3 hashes to 3.
		return 31 * (name == null ? 0 : name.hashCode()) + cardInfo;
	}
}
