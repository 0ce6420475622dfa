/*
 * Reads the content rows attached to tab items: either all rows, or those whose tab column refers
 * to a given tab item id.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItemContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

    public TabContentDAO(ConnectionSource connectionSource,
                         Class<TabItemContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Unfiltered fetch of every tab content row. An empty table gives an empty list.
     */
    public List<TabItemContent> getAllTabContents() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Applies a LIKE filter on the tab column with the given id and runs the full query. Every
     * content row for that tab comes back in no defined order, or an empty list when the tab has
     * none.
     */
    public List<TabItemContent> getTabItemContents(int tabItemID)
            throws SQLException {
        QueryBuilder<TabItemContent, Integer> qb = this.queryBuilder();
        qb.where().like("tab", tabItemID);
        PreparedQuery<TabItemContent> query = qb.prepare();
        return this.query(query);
    }

}
