/*
 * Gives ORMLite access to button style rows and adds a lookup by the string stored in the styleID
 * column.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Filters styleID with a LIKE clause on the given string and returns the first matching row.
     * queryForFirst returns null when nothing matches, so callers must handle a missing style.
     */
    public ButtonStyle getButtonStyle(String styleID) throws SQLException {
        QueryBuilder<ButtonStyle, Integer> qb = this.queryBuilder();
        qb.where().like("styleID", styleID);
        PreparedQuery<ButtonStyle> query = qb.prepare();
        return this.queryForFirst(query);
    }
}
