/*
 * Fixes the number of each deep-link target, which links and pushes carry to say which screen to
 * open.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Deep-link targets; getOrdinal() is the "deepindex" of links and pushes (listed in /work/parts/flags.md). -1 means none.
 */
public enum AppLinkIndex {
	AUTO_PAGE(0),
	FRESH_PAGE(1),
	MEAL_PAGE(2),
	GROCERY_PAGE(3),
	MENUS_PAGE(4),
	DELIVERY_PAGE(5),
	DELIVERY_CUSTOMER_PAGE(6),
	PAY_PAGE(7),
	FEED_PAGE(8),
	PROS_PAGE(9),
	GAME_PAGE(10),
	CHAT_PAGE(11),
	INVITE_AND_EARN(12),
	MIVEVEX_CASH(13),
	PROMOTIONS(14),
	RIDE_HISTORY(15),
	SUPPORT(16),
	ABOUT(17),
	ACCOUNT(18),
	MIVEVEX_STAR(19),
	SUBSCRIPTION_PLAN_OPTION_SCREEN(20),
	WALLET_TRANSACTIONS(21),
	NOTIFICATION_CENTER(22),
	FUGU_SUPPORT(23),
	TICKET_SUPPORT(24),
	REINVITE_USERS(25),
	FARE_DETAILS(26),
	SCHEDULED_RIDES(27),
	PENDING_RIDES(28),
	SHUTTLE_RIDES(29);

	/**
	 * The value comes from the constructor argument, not the declaration position. The two agree
	 * today (0 to 29), but only this field counts, so inserting a constant keeps the old numbers.
	 */
	private final int ordinal;

	AppLinkIndex(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
