/*
 * ORMLite DAO for navigation rows with an Integer id. Besides the inherited methods, it only
 * fetches every row at once.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Navigation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {
    public NavigationDAO(ConnectionSource connectionSource,
                         Class<Navigation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Unfiltered and unordered. A table with no rows gives an empty list rather than null.
     */
    public List<Navigation> getAllNavigations() throws SQLException {
        return this.queryForAll();
    }

}
