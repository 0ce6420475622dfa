/*
 * Queries tab item rows in four ways: all rows, one row by its string idTabItem, all tabs of one
 * screen through the screen column, and all rows nested under a parent tab through the tab_item
 * column. Lookups by a single id return the first match or null. Lookups of related rows return a
 * possibly empty list.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {
    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Returns the first row whose idTabItem matches, or null when none does.
     */
    public TabItem getTab(String idTabItem) throws SQLException {
        QueryBuilder<TabItem, Integer> qb = this.queryBuilder();
        qb.where().like("idTabItem", idTabItem);
        PreparedQuery<TabItem> query = qb.prepare();
        return this.queryForFirst(query);
    }

    /**
     * Returns the tabs whose screen column equals screenID, or an empty list when the screen has
     * none.
     */
    public List<TabItem> getTabsFromScreen(int screenID) throws SQLException{
        QueryBuilder<TabItem, Integer> qb = this.queryBuilder();
        qb.where().like("screen", screenID);
        PreparedQuery<TabItem> query = qb.prepare();
        return this.query(query);
    }

    /**
     * Returns the rows whose tab_item column refers to the given parent tab id. A tab with no
     * children gives an empty list.
     */
    public List<TabItem> getItemsFromTab(int tabItem) throws SQLException{
        QueryBuilder<TabItem, Integer> qb = this.queryBuilder();
        qb.where().like("tab_item", tabItem);
        PreparedQuery<TabItem> query = qb.prepare();
        return this.query(query);
    }
}
