/*
 * Declares the storage contract for SearchLocation records; SearchLocationDao_Impl runs each
 * operation as SQL on search_location.
 */
package product.clicklabs.jugnoo.room.dao;

import java.util.List;

import product.clicklabs.jugnoo.room.model.SearchLocation;

public interface SearchLocationDao {
    void insert(SearchLocation searchLocation);

    List<SearchLocation> getAll();

    void deleteById(int id);

    void clear();
}
