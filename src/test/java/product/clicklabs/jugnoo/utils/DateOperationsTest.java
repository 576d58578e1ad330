/*
 * Checks the time helpers used for shuttle slots under a fixed zone. Asia/Kolkata is set before
 * each test and the previous default is restored after, so the results do not depend on the
 * machine running them.
 */
package product.clicklabs.jugnoo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

/**
 * The shuttle screens turn a UTC slot on the journey date into local pickup and drop times:
 * utcToLocal, then "HH:mm" plus the ride duration, shown as "hh:mm a".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateOperationsTest {

	private TimeZone saved;

	@Before
	public void setUp() {
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void slotTimesAreLocalAndDropAddsDuration() {
		String local = DateOperations.utcToLocal("2024-01-05 09:00:00");
		assertEquals("2024-01-05 14:30:00", local);
		// Takes the time part of the converted stamp and keeps its hours and minutes, which gives
		// 14:30 here.
		String pickup = local.split(" ")[1].substring(0, 5);
		// 45 minutes after 14:30 gives 15:15, which formats as 03:15 PM.
		String drop = DateOperations.addMinutes(pickup, 45);
		assertEquals("02:30 PM - 03:15 PM",
				DateOperations.formatTime(pickup, true) + " - " + DateOperations.formatTime(drop, true));
		assertEquals("2024-01-05 09:00:00", DateOperations.localToUTC(local));
	}

	@Test
	public void addMinutesWrapsPastMidnight() {
		// 23:40 plus 30 minutes is 24:10, which wraps to 00:10 with no day carried.
		assertEquals("00:10", DateOperations.addMinutes("23:40", 30));
	}
}
