/*
 * Creates and versions the local SQLite database "hdkj_db" that CommentDao reads and writes.
 * onCreate builds diandian_list and sidian_list when the file is first made. onUpgrade discards
 * both tables and rebuilds them.
 */
package com.example.butterflys.butterflys.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * 数据库的帮助类
 * 包括创建点点数据库
 */
public class CommentDbHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "hdkj_db";
    /**
     * onUpgrade runs only when this number is higher than the version stored in an existing file,
     * so raising it wipes all cached rows in both tables.
     */
    private final static int DATABASE_VERSION = 1;

    //传入的参数被忽略,始终使用固定的库名和版本
    public CommentDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //创建数据库中的表格
    @Override
    public void onCreate(SQLiteDatabase db) {
        //点点列表,用于存储点点评论对象
        String createDianDianSql =
                        "CREATE TABLE diandian_list (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "comment_time TEXT, " +   //用text存放页面用时间
                        "comment_by_content TEXT, " +
                        "comment_user_name TEXT, " +
                        "comment_title TEXT, "+
                        "comment_by_user_id TEXT, " +//整数用text存放
                        "comment_user_icon TEXT, " +
                        "comment_user_id TEXT, " +//整数用text存放
                        "comment_by_user_name TEXT, " +
                        "comment_content TEXT, " +
                        "comment_user_sex TEXT, " +//整数用text存放
                        "postId TEXT, " +     //整数用text存放
                        "comment_user_circle_name TEXT, " +
                        "comment_user_circle_id TEXT, " +//整数用text存放
                        "id TEXT" +//整数用text存放
                ");";
        // Each table has an autoincrement _id key plus its own text id column. CommentDao inserts
        // pass null for _id and rely on the column order written here.
        NBSSQLiteInstrumentation.execSQL(db, createDianDianSql);

        //四点列表,用于存储四点评论对象
        String createSiDianSql =
                "CREATE TABLE sidian_list (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "by_content TEXT, " +
                        "by_user_id TEXT, " +//整数用text存放
                        "content TEXT, " +
                        "create_time TEXT, "+
                        "user_icon TEXT, " +
                        "user_id TEXT, " +//整数用text存放
                        "user_name TEXT, " +
                        "user_sex TEXT, " +//整数用text存放
                        "id TEXT" +//整数用text存放
                        ");";
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failure in either statement
        // leaves neither table created.
        NBSSQLiteInstrumentation.execSQL(db, createSiDianSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed even when a table was never made. All cached rows are
        // lost, and onCreate then rebuilds the current schema.
        String dropDianDianTableSql = "DROP TABLE IF EXISTS diandian_list";
        NBSSQLiteInstrumentation.execSQL(db, dropDianDianTableSql);

        String dropSiDianTableSql = "DROP TABLE IF EXISTS sidian_list";
        NBSSQLiteInstrumentation.execSQL(db, dropSiDianTableSql);
        onCreate(db);
    }

}
