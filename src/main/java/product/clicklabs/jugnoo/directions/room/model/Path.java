/*
 * Room entity for one cached route between two coordinates, with its distance, its time and the
 * moment it was stored. The points along the route live in tb_point rows that carry this row's id
 * as their pathId.
 */
package product.clicklabs.jugnoo.directions.room.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached route between a pickup (pLat, pLng) and a drop (dLat, dLng) with its distance and time,
 * stamped with the time it was stored (table tb_path).
 */
@Entity(tableName = "tb_path")
public class Path {
    private double pLat;
    private double pLng;
    private double dLat;
    private double dLng;
    private double distance;
    private double time;
    private long timeStamp;

    /**
     * With autoGenerate, a row inserted with id 0 gets the next id from Room, and that id then
     * becomes the pathId of the route's points.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Room builds rows through this constructor by matching its parameter names to the fields,
     * then fills id afterwards through setId.
     */
    public Path(double pLat, double pLng, double dLat, double dLng, double distance, double time, long timeStamp) {
        this.pLat = pLat;
        this.pLng = pLng;
        this.dLat = dLat;
        this.dLng = dLng;
        this.distance = distance;
        this.time = time;
        this.timeStamp = timeStamp;
    }

    public double getPLat() {
        return pLat;
    }

    public double getPLng() {
        return pLng;
    }

    public double getDLat() {
        return dLat;
    }

    public double getDLng() {
        return dLng;
    }

    public double getDistance() {
        return distance;
    }

    public double getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
