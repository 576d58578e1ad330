package product.clicklabs.jugnoo.datastructure;

/**
 * Tags of the side menu items the server sends ("tag" of each menu entry); each tag is the
 * lower-case constant name.
 */
public enum MenuInfoTags {
	ABOUT("about"),
	CALL_SUPPORT("call_support"),
	DELIVERY("delivery"),
	DELIVERY_CUSTOMER("delivery_customer"),
	EMAIL_SUPPORT("email_support"),
	FARE_DETAILS("fare_details"),
	FEED("feed"),
	FIND_A_CAR("find_a_car"),
	FREE_RIDES("free_rides"),
	FREE_RIDES_NEW("free_rides_new"),
	FRESH("fresh"),
	FUGU_SUPPORT("fugu_support"),
	GAME("game"),
	GET_A_RIDE("get_a_ride"),
	GROCERY("grocery"),
	HISTORY("history"),
	INBOX("inbox"),
	MARKETPLACE("marketplace"),
	MEALS("meals"),
	MENUS("menus"),
	MIVEVEX_STAR("mivevex_star"),
	MY_RIDES("my_rides"),
	MY_VEHICLES("my_vehicles"),
	OFFERS("offers"),
	PAY("pay"),
	PENDING_RIDES("pending_rides"),
	PROS("pros"),
	REFER_A_DRIVER("refer_a_driver"),
	RENTAL_REQUEST("rental_request"),
	SCHEDULED_RIDES("scheduled_rides"),
	SHUTTLE_BOOKINGS("shuttle_bookings"),
	SHUTTLE_ISSUE("shuttle_issue"),
	SHUTTLE_PASSES("shuttle_passes"),
	SUPPORT("support"),
	TICKET_SUPPORT("ticket_support"),
	WALLET("wallet");

	private final String tag;

	MenuInfoTags(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
