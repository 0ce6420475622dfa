/*
 * ORMLite DAO for global option rows with an Integer id. Beyond the inherited create, read, update
 * and delete methods, it adds only an unfiltered fetch of every row.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.GlobalOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {
    public GlobalOptionsDAO(ConnectionSource connectionSource,
                            Class<GlobalOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Runs with no filter and no ordering. An empty table yields an empty list, not null.
     */
    public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
        return this.queryForAll();
    }

}
