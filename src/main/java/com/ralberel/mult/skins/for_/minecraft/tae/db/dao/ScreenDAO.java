/*
 * Gives ORMLite access to screen rows. Besides fetching every row, it can look up one screen by
 * the string stored in its idScreen column.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {
    public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Screen> getAllScreens() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Uses queryForFirst, so if several rows share an idScreen only one of them comes back. When
     * none match, the result is null and callers must check for it.
     */
    public Screen getScreen(String idScreen) throws SQLException {
        QueryBuilder<Screen, Integer> qb = this.queryBuilder();
        qb.where().like("idScreen", idScreen);
        PreparedQuery<Screen> query = qb.prepare();
        return this.queryForFirst(query);
    }
}
