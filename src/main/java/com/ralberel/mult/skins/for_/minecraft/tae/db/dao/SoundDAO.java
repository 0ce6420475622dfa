/*
 * ORMLite DAO for sound rows. It adds an unfiltered fetch and a lookup by the string stored in the
 * idSound column.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Sound;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {
    public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Sound> getAllSounds() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Filters idSound with LIKE and returns only the first match. It returns null when no sound
     * has that id, and one unspecified row if several rows share it.
     */
    public Sound getSound(String idSound) throws SQLException {
        QueryBuilder<Sound, Integer> qb = this.queryBuilder();
        qb.where().like("idSound", idSound);
        PreparedQuery<Sound> query = qb.prepare();
        return this.queryForFirst(query);
    }

}
