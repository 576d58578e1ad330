package product.clicklabs.jugnoo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import product.clicklabs.jugnoo.directions.room.dao.DirectionsPathDao;
import product.clicklabs.jugnoo.directions.room.database.DirectionsPathDatabase;
import product.clicklabs.jugnoo.directions.room.model.Path;
import product.clicklabs.jugnoo.directions.room.model.Point;
import product.clicklabs.jugnoo.room.database.SearchLocationDB;
import product.clicklabs.jugnoo.room.model.SearchLocation;

/** Job 69: the cached places and direction paths are kept and dropped as the DAOs say. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationDBTest {

    @Test
    public void placesAreStoredAndDeletedById() {
        SearchLocationDB db = SearchLocationDB.Companion.getDatabase(RuntimeEnvironment.getApplication());
        db.searchLocationDao().insert(new SearchLocation(30.7, 76.7, "Sector 17", "Chandigarh", "p1", 1000L, 1));
        db.searchLocationDao().insert(new SearchLocation(28.6, 77.2, "Connaught Place", "Delhi", "p2", 2000L, 2));
        List<SearchLocation> all = db.searchLocationDao().getAll();
        assertEquals(2, all.size());
        db.searchLocationDao().deleteById(all.get(0).getId());
        assertEquals("Connaught Place", db.searchLocationDao().getAll().get(0).getName());
    }

    @Test
    public void oldPathsGoWithTheirPoints() {
        DirectionsPathDao dao = DirectionsPathDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDirectionsPathDao();
        dao.insertPath(new Path(30.7, 76.7, 28.6, 77.2, 250.0, 300.0, 100L));
        dao.insertPoints(Arrays.asList(new Point(100L, 30.7, 76.7), new Point(100L, 29.5, 77.0)));
        dao.insertPath(new Path(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 500L));

        dao.deletePathsAndPointsBefore(200L);

        assertTrue(dao.getPathsBefore(200L).isEmpty());
        assertTrue(dao.getPointsByPathId(100L).isEmpty());
        assertEquals(1, dao.getPathsByTimeStamp(500L).size());
    }
}
