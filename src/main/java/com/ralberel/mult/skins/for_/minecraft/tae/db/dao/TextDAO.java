/*
 * Looks up text rows by their textID string, picking either the row flagged as default or the row
 * for one language.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class TextDAO extends BaseDaoImpl<Text, Integer> {

    public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Joins the textID match and the default flag with and(), so only a default-flagged row with
     * that textID can be returned. The result is null when no such row exists.
     */
    public Text getDefaultText(String id) throws SQLException {
        QueryBuilder<Text, Integer> qb = this.queryBuilder();
        qb.where().like("textID", id).and().like("default", true);
        PreparedQuery<Text> query = qb.prepare();
        return this.queryForFirst(query);
    }

    /**
     * Both textID and language must match. The result is null when the text has no row for that
     * language, and getDefaultText can then supply the default row.
     */
    public Text getTextByLanguage(String id, String language) throws SQLException {
        QueryBuilder<Text, Integer> qb = this.queryBuilder();
        qb.where().like("textID", id).and().like("language", language);
        PreparedQuery<Text> query = qb.prepare();
        return this.queryForFirst(query);
    }
}
