/*
 * ORMLite data-access object for Video rows with an Integer key, offering a full-table read and a
 * lookup by the string idVideo column rather than by the primary key.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {
    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Video> getAllVideos() throws SQLException {
        return this.queryForAll();
    }

    public Video getVideo(String idVideo) throws SQLException {
        QueryBuilder<Video, Integer> statementBuilder = this.queryBuilder();
        // The caller's string is used unchanged as a LIKE pattern, so any % or _ in idVideo act as
        // wildcards and several rows may match; only the first row returned is kept, or null if
        // there is none.
        statementBuilder.where().like("idVideo", idVideo);
        PreparedQuery<Video> preparedQuery = statementBuilder.prepare();
        return this.queryForFirst(preparedQuery);
    }


}
