/*
 * Room entity for one coordinate of a cached route, tied to its Path row by pathId.
 */
package product.clicklabs.jugnoo.directions.room.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One point of a cached route (table tb_point); pathId names the route it belongs to.
 */
@Entity(tableName = "tb_point")
public class Point {
    /**
     * This is a plain column with no foreign key declared, so Room neither checks that the Path
     * exists nor removes these rows when that Path is deleted.
     */
    private long pathId;
    private double lat;
    private double lng;

    @PrimaryKey(autoGenerate = true)
    private long id;

    public Point(long pathId, double lat, double lng) {
        this.pathId = pathId;
        this.lat = lat;
        this.lng = lng;
    }

    public long getPathId() {
        return pathId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
