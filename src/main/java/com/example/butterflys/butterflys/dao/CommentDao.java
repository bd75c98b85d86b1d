/*
 * Caches two kinds of comment records, DianDianVo and SiDianVo, in the SQLite tables diandian_list
 * and sidian_list that CommentDbHelper creates. Every method uses the one writable database opened
 * by the constructor. For each table there is an insert-from-JSON method that builds the value
 * object and calls the plain insert, a load method that walks the query cursor, and count and
 * clear methods. Integer fields are stored as text and converted in both directions here.
 */
package com.example.butterflys.butterflys.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.butterflys.butterflys.mob.DianDianVo;
import com.example.butterflys.butterflys.mob.SiDianVo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库的操作类
 */
public class CommentDao {
    /**
     * Both fields are set once in the constructor and kept for the object's life.
     */
    private CommentDbHelper dbHelper;
    private SQLiteDatabase database;

    public CommentDao(Context context){
        dbHelper = new CommentDbHelper(context,null,null,0);
        // getWritableDatabase runs CommentDbHelper.onCreate the first time the database file is
        // made, so rows can be written right after construction.
        database = dbHelper.getWritableDatabase();
    }

    //查询点点对象列表
    public List<DianDianVo> loadDianDianList() {
        List<DianDianVo> diandianList = new ArrayList<DianDianVo>();

        Cursor cursor = queryDianDianCursor();

        // Columns are looked up by name on each row. Each integer field is read as text and parsed
        // with Integer.valueOf, so a null or non-numeric value throws NumberFormatException out of
        // this method.
        while (cursor.moveToNext()) {
            DianDianVo diandian = new DianDianVo();
            diandian.comment_time = cursor.getString(cursor.getColumnIndex("comment_time"));
            diandian.comment_by_content = cursor.getString(cursor.getColumnIndex("comment_by_content"));
            diandian.comment_user_name = cursor.getString(cursor.getColumnIndex("comment_user_name"));
            diandian.comment_title = cursor.getString(cursor.getColumnIndex("comment_title"));
            diandian.comment_by_user_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("comment_by_user_id")));
            diandian.comment_user_icon = cursor.getString(cursor.getColumnIndex("comment_user_icon"));
            diandian.comment_user_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("comment_user_id")));
            diandian.comment_by_user_name = cursor.getString(cursor.getColumnIndex("comment_by_user_name"));
            diandian.comment_content = cursor.getString(cursor.getColumnIndex("comment_content"));
            diandian.comment_user_sex = Integer.valueOf(cursor.getString(cursor.getColumnIndex("comment_user_sex")));
            diandian.postId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("postId")));
            diandian.comment_user_circle_name = cursor.getString(cursor.getColumnIndex("comment_user_circle_name"));
            diandian.comment_user_circle_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("comment_user_circle_id")));
            // "id" is the record's own id column and is separate from the autoincrement _id key,
            // which is not read.
            diandian.id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("id")));

            diandianList.add(diandian);
        }

        cursor.close();
        return diandianList;
    }

    //查询点点表的游标
    public Cursor queryDianDianCursor() {
        // The query has no ORDER BY, so row order is not specified. Callers must close the
        // returned cursor, as the load and count methods do.
        String sql = "SELECT * FROM diandian_list";
        return NBSSQLiteInstrumentation.rawQuery(database, sql, null);
    }

    //从json对象插入一个点点对象
    public void insertDianDianFromJson(JSONObject jsonObject) {
        DianDianVo diandian = new DianDianVo();
        try {
            // getString throws JSONException for any missing key. The catch below logs it, so a
            // record that lacks even one field is not inserted.
            diandian.comment_time = jsonObject.getString("comment_time");
            diandian.comment_by_content = jsonObject.getString("comment_by_content");
            // The JSON key is comment_user_uname, while the value object and the column use
            // comment_user_name.
            diandian.comment_user_name = jsonObject.getString("comment_user_uname");
            diandian.comment_title = jsonObject.getString("comment_title");
            // Integer fields are parsed from their string form. A non-numeric value throws
            // NumberFormatException, which the JSONException catch does not handle.
            diandian.comment_by_user_id = Integer.valueOf(jsonObject.getString("comment_by_user_id"));
            diandian.comment_user_icon = jsonObject.getString("comment_user_icon");
            diandian.comment_user_id = Integer.valueOf(jsonObject.getString("comment_user_id"));
            diandian.comment_by_user_name = jsonObject.getString("comment_by_user_name");
            diandian.comment_content = jsonObject.getString("comment_content");
            diandian.comment_user_sex = Integer.valueOf(jsonObject.getString("comment_user_sex"));
            diandian.postId = Integer.valueOf(jsonObject.getString("postId"));
            diandian.comment_user_circle_name = jsonObject.getString("comment_user_circle_name");
            diandian.comment_user_circle_id = Integer.valueOf(jsonObject.getString("comment_user_circle_id"));
            diandian.id = Integer.valueOf(jsonObject.getString("id"));

            insertDianDian(diandian);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //插入点点对象
    public void insertDianDian(DianDianVo diandian) {
        // The transaction wraps a single insert. setTransactionSuccessful before endTransaction
        // commits it; if execSQL throws, endTransaction in the finally block rolls it back.
        database.beginTransaction();
        try {
            // Values must follow the CREATE TABLE column order. Null for _id lets AUTOINCREMENT
            // assign the key, then the 14 fields follow in table order, with integers written as
            // text through String.valueOf.
            database.execSQL("INSERT INTO diandian_list VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {diandian.comment_time,diandian.comment_by_content,diandian.comment_user_name,
                            diandian.comment_title,String.valueOf(diandian.comment_by_user_id),diandian.comment_user_icon,String.valueOf(diandian.comment_user_id),
                            diandian.comment_by_user_name,diandian.comment_content,String.valueOf(diandian.comment_user_sex),String.valueOf(diandian.postId),diandian.comment_user_circle_name,
                            String.valueOf(diandian.comment_user_circle_id),String.valueOf(diandian.id)});

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    //获取点点数量
    public int getDianDianCount() {
        Cursor cursor = queryDianDianCursor();
        try {
            // The count comes from running the full SELECT and reading the cursor size; the
            // finally block closes the cursor after the value is taken.
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    //删除所有点点评论
    public void clearDianDian() {
        String sql = "DELETE FROM diandian_list";
        // Deletes every row outside a transaction. AUTOINCREMENT keeps counting from the highest
        // _id used, so new rows do not reuse old keys.
        NBSSQLiteInstrumentation.execSQL(database, sql);
    }

    //查询四点对象列表
    public List<SiDianVo> loadSiDianList() {
        List<SiDianVo> sidianList = new ArrayList<SiDianVo>();

        Cursor cursor = querySiDianCursor();

        // As in the diandian loop, integer columns are parsed with Integer.valueOf and throw
        // NumberFormatException on null or non-numeric text.
        while (cursor.moveToNext()) {
            SiDianVo sidian = new SiDianVo();
            sidian.byContent = cursor.getString(cursor.getColumnIndex("by_content"));
            sidian.byUserId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("by_user_id")));
            sidian.content = cursor.getString(cursor.getColumnIndex("content"));
            sidian.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
            sidian.userIcon = cursor.getString(cursor.getColumnIndex("user_icon"));
            sidian.userId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("user_id")));
            sidian.userName = cursor.getString(cursor.getColumnIndex("user_name"));
            sidian.userSex = Integer.valueOf(cursor.getString(cursor.getColumnIndex("user_sex")));
            sidian.id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("id")));

            sidianList.add(sidian);
        }

        cursor.close();
        return sidianList;
    }

    //查询四点表的游标
    public Cursor querySiDianCursor() {
        String sql = "SELECT * FROM sidian_list";
        return NBSSQLiteInstrumentation.rawQuery(database, sql, null);
    }

    //从json对象插入一个四点对象
    public void insertSiDianFromJson(JSONObject jsonObject) {
        SiDianVo sidian = new SiDianVo();
        try {
            sidian.byContent = jsonObject.getString("comment_by_content");
            // Unlike insertDianDianFromJson, integers are read with getInt. It accepts numbers or
            // numeric strings and throws JSONException otherwise, so bad values are caught below.
            sidian.byUserId = jsonObject.getInt("comment_by_user_id");
            sidian.content = jsonObject.getString("comment_content");
            sidian.createTime = jsonObject.getString("comment_time");
            sidian.userIcon = jsonObject.getString("comment_user_icon");
            sidian.userId = jsonObject.getInt("comment_user_id");
            // The user name also comes from the key comment_user_uname.
            sidian.userName = jsonObject.getString("comment_user_uname");
            sidian.userSex = jsonObject.getInt("comment_user_sex");
            sidian.id = jsonObject.getInt("id");

            insertSiDian(sidian);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //插入四点对象
    public void insertSiDian(SiDianVo sidian) {
        database.beginTransaction();
        try {
            // The nine values follow the sidian_list column order after the null _id, with
            // integers written as text.
            database.execSQL("INSERT INTO sidian_list VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {sidian.byContent,String.valueOf(sidian.byUserId),sidian.content,
                            sidian.createTime,sidian.userIcon,String.valueOf(sidian.userId),sidian.userName,
                            String.valueOf(sidian.userSex),String.valueOf(sidian.id)});

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    //获取四点数量
    public int getSiDianCount() {
        Cursor cursor = querySiDianCursor();
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    //删除所有四点评论
    public void clearSiDian() {
        String sql = "DELETE FROM sidian_list";
        NBSSQLiteInstrumentation.execSQL(database, sql);
    }
}
