/*
 * Fetches page content rows, either every row or only those linked to one screen through the
 * screen column.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.PageContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {
    public PageContentDAO(ConnectionSource connectionSource,
                          Class<PageContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Unfiltered fetch of every page content row. An empty table gives an empty list.
     */
    public List<PageContent> getAllPageContents() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Compares the screen column to the integer id with LIKE. For example, screenID 3 returns
     * every row whose screen value is 3, and with no wildcard it does not return rows with 13.
     * When no row matches, the result is an empty list, not null.
     */
    public List<PageContent> getPageContents(int screenID) throws SQLException {
        QueryBuilder<PageContent, Integer> qb = this.queryBuilder();
        qb.where().like("screen", screenID);
        PreparedQuery<PageContent> query = qb.prepare();
        return this.query(query);
    }
}
