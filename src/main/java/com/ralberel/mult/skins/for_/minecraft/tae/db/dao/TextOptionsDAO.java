/*
 * ORMLite data-access object for TextOptions rows with an Integer key. It can return every row, or
 * look up one row by its "id" column and return the first match.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {
    public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TextOptions> getAllTextOptions() throws SQLException {
        return this.queryForAll();
    }

    public TextOptions getTextOptions(int id) throws SQLException {
        QueryBuilder<TextOptions, Integer> statementBuilder = this.queryBuilder();
        // The id goes into a LIKE condition without wildcards, so only rows whose id matches that
        // value are selected; queryForFirst returns null when none do.
        statementBuilder.where().like("id", id);
        PreparedQuery<TextOptions> preparedQuery = statementBuilder.prepare();
        return this.queryForFirst(preparedQuery);
    }


}
