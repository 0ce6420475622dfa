/*
 * Reads image rows in one of three ways: all of them, or only those whose TabItem or Screen column
 * matches a given integer id.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.dao;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {

    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Unfiltered fetch of every image row. An empty table gives an empty list.
     */
    public List<Image> getAllImages() throws SQLException {
        return this.queryForAll();
    }

    /**
     * Filters the TabItem column against the id and returns every match. For example, tabItemID 4
     * returns every image whose TabItem value is 4, or an empty list if there are none.
     */
    public List<Image> getImagesFromTab(int tabItemID) throws SQLException {
        QueryBuilder<Image, Integer> qb = this.queryBuilder();
        qb.where().like("TabItem", tabItemID);
        PreparedQuery<Image> query = qb.prepare();
        return this.query(query);
    }

    /**
     * Same query on the Screen column. These column names are capitalised, while other DAOs use a
     * lowercase screen column, so they must match the names the Image entity declares.
     */
    public List<Image> getImagesFromScreen(int screenID) throws SQLException {
        QueryBuilder<Image, Integer> qb = this.queryBuilder();
        qb.where().like("Screen", screenID);
        PreparedQuery<Image> query = qb.prepare();
        return this.query(query);
    }

}
