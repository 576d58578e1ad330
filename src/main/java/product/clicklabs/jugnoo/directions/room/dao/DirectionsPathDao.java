/*
 * Declares the reads, inserts and deletes for a table of paths and a table of points tied to a
 * path by pathId; each path has pLat/pLng/dLat/dLng coordinates, a distance, a time and a time
 * stamp. The two default methods chain a lookup, per-path point deletes and a path delete. The
 * Room implementation wraps each of them in one outer transaction.
 */
package product.clicklabs.jugnoo.directions.room.dao;

import java.util.List;

import product.clicklabs.jugnoo.directions.room.model.Path;
import product.clicklabs.jugnoo.directions.room.model.Point;

public interface DirectionsPathDao {
    List<Path> getPathsByTimeStamp(long timeStamp);

    void deletePathsBefore(long timeStamp);

    List<Point> getPointsByPathId(long pathId);

    /**
     * Coordinates must equal the stored doubles exactly, and the time stamp is a lower bound that
     * includes rows equal to it.
     */
    List<Path> getMatchingPaths(double pLat, double pLng, double dLat, double dLng, long timeStamp);

    List<Path> getPathsBefore(long timeStamp);

    void insertPath(Path path);

    void deletePointsByPathId(long pathId);

    // Deletes the points of every path with this time stamp, then those paths.
    default void deletePathsAndPointsByTimeStamp(long timeStamp) {
        List<Path> paths = getPathsByTimeStamp(timeStamp);
        if (paths != null) {
            for (Path path : paths) {
                deletePointsByPathId(path.getTimeStamp());
            }
        }
        deletePathsByTimeStamp(timeStamp);
    }

    // Deletes the points of every path older than this time stamp, then those paths.
    default void deletePathsAndPointsBefore(long timeStamp) {
        List<Path> paths = getPathsBefore(timeStamp);
        if (paths != null) {
            for (Path path : paths) {
                deletePointsByPathId(path.getTimeStamp());
            }
        }
        deletePathsBefore(timeStamp);
    }

    void deletePathsByTimeStamp(long timeStamp);

    void insertPoints(List<Point> points);
}
