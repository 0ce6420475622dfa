/*
 * Opens the app's SQLite database through ORMLite, creates one table for each of thirteen entity
 * classes on first open, and rebuilds them all when the schema version changes. Each DAO is built
 * on the first call to its getter and cached in a field. Later calls get the same instance, bound
 * to this helper's connection source. close releases the connection and clears every cached DAO,
 * so a getter called afterwards constructs a fresh one.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.ButtonStyleDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.GlobalOptionsDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.ImageDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.NavigationDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.NavigationItemDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.PageContentDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.ScreenDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.SoundDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TabContentDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TabItemDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TextDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TextOptionsDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.VideoDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.NavigationItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.PageContent;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItemContent;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Sound;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.GlobalOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Navigation;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this above the version stored on the device makes the Android open helper call
     * onUpgrade, which here throws away every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Cached DAOs start out null. Each one is set by its getter on first use and reset to null by
     * close.
     */
    private TabItemDAO tabDao = null;
    private PageContentDAO contentDao = null;
    private NavigationDAO navigationDao;
    private ScreenDAO screenDao;
    private NavigationItemDAO navigationItemDao;
    private SoundDAO soundDao;
    private VideoDAO videoDao;
    private GlobalOptionsDAO globalOptions;
    private TextOptionsDAO textOptionsDao;
    private TabContentDAO tabContentDao;
    private ImageDAO imageDao;
    private ButtonStyleDAO buttonStyleDAO;
    private TextDAO textDAO;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file does not exist yet. Any SQLException is logged and rethrown
     * unchecked, so the failure reaches the code that opened the database instead of being
     * swallowed.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Any new entity class needs a createTable line here and a dropTable line in onUpgrade.
        // Otherwise the recreate step would find its table still present, and createTable fails on
        // an existing table.
        try {
            TableUtils.createTable(connectionSource, Sound.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, PageContent.class);
            TableUtils.createTable(connectionSource, Navigation.class);
            TableUtils.createTable(connectionSource, NavigationItem.class);
            TableUtils.createTable(connectionSource, Screen.class);
            TableUtils.createTable(connectionSource, TextOptions.class);
            TableUtils.createTable(connectionSource, GlobalOptions.class);
            TableUtils.createTable(connectionSource, TabItem.class);
            TableUtils.createTable(connectionSource, TabItemContent.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, ButtonStyle.class);
            TableUtils.createTable(connectionSource, Text.class);
        } catch (SQLException e) {
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles any version change, whatever oldVersion and newVersion are, by dropping all thirteen
     * tables and running onCreate again, so no data survives an upgrade. The true flag makes each
     * drop ignore errors such as a missing table, so a partly built schema can still be rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(cs, TabItem.class, true);
            TableUtils.dropTable(cs, PageContent.class, true);
            TableUtils.dropTable(cs, Navigation.class, true);
            TableUtils.dropTable(cs, NavigationItem.class, true);
            TableUtils.dropTable(cs, Screen.class, true);
            TableUtils.dropTable(cs, Sound.class, true);
            TableUtils.dropTable(cs, TabItemContent.class, true);
            TableUtils.dropTable(cs, TextOptions.class, true);
            TableUtils.dropTable(cs, Video.class, true);
            TableUtils.dropTable(cs, GlobalOptions.class, true);
            TableUtils.dropTable(cs, Image.class, true);
            TableUtils.dropTable(cs, ButtonStyle.class, true);
            TableUtils.dropTable(cs, Text.class, true);
            // Runs only after every drop has completed, because createTable would fail on any
            // table that still exists.
            onCreate(db, cs);
        } catch (SQLException e) {
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVersion);
            throw new RuntimeException(e);
        }
    }

    /**
     * Lazy getter: the first call builds the DAO on the current connection source, and later calls
     * return the cached object. The declared SQLException can come only from that construction.
     * The getters below all follow this pattern.
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        if (buttonStyleDAO == null) {
            buttonStyleDAO = new ButtonStyleDAO(this.getConnectionSource(), ButtonStyle.class);
        }
        return buttonStyleDAO;
    }

    /**
     * Returns the cached TabItem DAO. The field is named tabDao rather than after the getter.
     */
    public TabItemDAO getTabItemDao() throws SQLException {
        if (tabDao == null) {
            tabDao = new TabItemDAO(this.getConnectionSource(), TabItem.class);
        }
        return tabDao;
    }

    /**
     * Returns the cached PageContent DAO, held in the field contentDao.
     */
    public PageContentDAO getPageContentDao() throws SQLException {
        if (contentDao == null) {
            contentDao = new PageContentDAO(this.getConnectionSource(), PageContent.class);
        }
        return contentDao;
    }

    /**
     * The field holding this DAO is named globalOptions, without a Dao suffix, so keep that name
     * in mind when editing close.
     */
    public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
        if (globalOptions == null) {
            globalOptions = new GlobalOptionsDAO(this.getConnectionSource(), GlobalOptions.class);
        }
        return globalOptions;
    }

    public NavigationDAO getNavigationDao() throws SQLException {
        if (navigationDao == null) {
            navigationDao = new NavigationDAO(this.getConnectionSource(), Navigation.class);
        }
        return navigationDao;
    }

    public NavigationItemDAO getNavigationItemDao() throws SQLException {
        if (navigationItemDao == null) {
            navigationItemDao = new NavigationItemDAO(this.getConnectionSource(), NavigationItem.class);
        }
        return navigationItemDao;
    }

    public ScreenDAO getScreenDao() throws SQLException {
        if (screenDao == null) {
            screenDao = new ScreenDAO(this.getConnectionSource(), Screen.class);
        }
        return screenDao;
    }

    public SoundDAO getSoundDao() throws SQLException {
        if (soundDao == null) {
            soundDao = new SoundDAO(this.getConnectionSource(), Sound.class);
        }
        return soundDao;
    }

    /**
     * Returns the DAO for TabItemContent rows. The getter, the field and the DAO class each use a
     * different name for the same entity.
     */
    public TabContentDAO getTabContentsDao() throws SQLException {
        if (tabContentDao == null) {
            tabContentDao = new TabContentDAO(this.getConnectionSource(), TabItemContent.class);
        }
        return tabContentDao;
    }

    public TextOptionsDAO getTextOptionsDao() throws SQLException {
        if (textOptionsDao == null) {
            textOptionsDao = new TextOptionsDAO(this.getConnectionSource(), TextOptions.class);
        }
        return textOptionsDao;
    }

    public VideoDAO getVideoDao() throws SQLException {
        if (videoDao == null) {
            videoDao = new VideoDAO(this.getConnectionSource(), Video.class);
        }
        return videoDao;
    }

    public ImageDAO getImageDao() throws SQLException {
        if (imageDao == null) {
            imageDao = new ImageDAO(this.getConnectionSource(), Image.class);
        }
        return imageDao;
    }

    /**
     * The same caching applies to the Text DAO. Its getter name ends in DAO, unlike most of the
     * others.
     */
    public TextDAO getTextDAO() throws SQLException {
        if (textDAO == null) {
            textDAO = new TextDAO(this.getConnectionSource(), Text.class);
        }
        return textDAO;
    }

    /**
     * Closes the underlying connection first, then forgets every cached DAO. A DAO fetched before
     * close keeps the connection source it was built with. Getters called afterwards build new
     * DAOs on the helper's current connection source.
     */
    @Override
    public void close() {
        super.close();
        tabDao = null;
        tabContentDao = null;
        contentDao = null;
        globalOptions = null;
        navigationDao = null;
        navigationItemDao = null;
        screenDao = null;
        soundDao = null;
        textOptionsDao = null;
        videoDao = null;
        imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
    }
}
