/*
 * ORMLite DAO for navigation item rows keyed by an Integer. Its only addition to the inherited
 * methods is an unfiltered fetch of all rows.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.NavigationItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {
    public NavigationItemDAO(ConnectionSource connectionSource,
                             Class<NavigationItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * No filter or ordering is applied. An empty table yields an empty list.
     */
    public List<NavigationItem> getAllNavigationItems() throws SQLException {
        return this.queryForAll();
    }

}
