/*
 * Keeps three local tables: scanned QR codes, the cached class sections and the ID-card students.
 * The first getWritableDatabase call creates the file, and onCreate then makes all three tables.
 * Each method opens the writable database itself, so callers need no set-up and no order of calls.
 * The query methods return cursors that the caller must close. An ID-card row starts with Status
 * "0" in insert_IdCardsInfo, becomes "pending" in updateIdCardImage, is found by getPendingRecords
 * and is removed by deleteIdCardInfoAtStudentID.
 */
package com.welderio.school.successhighschool.qrreader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Local store for the scanned QR codes, the cached class sections and the ID-card students; an
 * ID-card row's Status is "0" until a photo is taken offline, then "pending" until it is synced.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Welderio";
    /**
     * onCreate runs only when the database file does not exist yet, and onUpgrade has no body. A
     * changed table reaches an existing install only if this number rises and onUpgrade carries
     * out the change.
     */
    private static final int DATABASE_Version = 1;

    private static final String TABLE_QR = "tbl_qrcodes_data";
    private static final String TABLE_Section = "SectionTable";
    private static final String TABLE_IdCards = "IdCardsTable";

    // QRReaderActivity reads columns 1-3 by position and inserts under these exact names.
    private static final String Tableqr = "CREATE TABLE " + TABLE_QR + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "scandataone VARCHAR(255), scandtaone VARCHAR(255), scandtathree VARCHAR(255) )";

    /**
     * getdata_sections uses SELECT *, so its cursor has the columns in this order: 0 RowID, 1
     * SectionID, 2 ClassName, 3 ClassID.
     */
    private static final String Tableclass = "CREATE TABLE " + TABLE_Section + " (RowID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "SectionID VARCHAR(255), ClassName VARCHAR(255), ClassID VARCHAR(255) )";

    // IdCardsActivity reads columns 1 School_ID, 2 NAME, 3 StudentID, 4 RollNumber, 6 SectionName,
    // 7 ClassName, 9 Photo and 10 Status by position.
    private static final String Tableidcards = "CREATE TABLE " + TABLE_IdCards + " (RowID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "School_ID VARCHAR(255), NAME VARCHAR(255), StudentID VARCHAR(255), RollNumber VARCHAR(255), "
            + "SectionID VARCHAR(255), SectionName VARCHAR(255), ClassName VARCHAR(255), Mobile VARCHAR(255), "
            + "Photo VARCHAR(255), Status VARCHAR(255) )";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three tables are created together, on the first open of a new database file.
        db.execSQL(Tableqr);
        db.execSQL(Tableclass);
        db.execSQL(Tableidcards);
        Log.e("DbHelper", ">>>> Tables created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The table has no unique key, so inserting the same section twice leaves two rows.
     * delete_SectionsTable empties the table, because a null where clause deletes every row.
     */
    public void insert_sections(String Section_ID, String cls_Name, String cls_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SectionID", Section_ID);
        values.put("ClassName", cls_Name);
        values.put("ClassID", cls_ID);
        db.insert(TABLE_Section, null, values);
        Log.e("DbHelper", ">>>> TABLE_Sections insert :" + values);
    }

    public void delete_SectionsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_Section, null, null);
    }

    /**
     * Returns every section row in table column order. The caller owns the cursor and closes it.
     */
    public Cursor getdata_sections() {
        return this.getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_Section, null);
    }

    /**
     * A new row gets Photo "" and Status "0". StudentID is not unique, so two inserts for one
     * student give two rows, and the update and delete by StudentID then act on both.
     */
    public void insert_IdCardsInfo(String schoolID, String name, String studentID, String rollNumber, String sectionID,
                                   String sectionName, String className, String mobile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("School_ID", schoolID);
        values.put("NAME", name);
        values.put("StudentID", studentID);
        values.put("RollNumber", rollNumber);
        values.put("SectionID", sectionID);
        values.put("SectionName", sectionName);
        values.put("ClassName", className);
        values.put("Mobile", mobile);
        values.put("Photo", "");
        values.put("Status", "0");
        db.insert(TABLE_IdCards, null, values);
        Log.e("DbHelper", ">>>> TABLE_IdCards insert :" + values);
    }

    public Cursor getIdCardsData(String sectionID) {
        // The ? placeholder binds sectionID as an argument. A null column list returns all columns
        // in table order, which the positional reads rely on.
        return this.getWritableDatabase().query(TABLE_IdCards, null, "SectionID=?", new String[]{sectionID}, null, null, null);
    }

    public Cursor getStudentInfo(String studentID) {
        return this.getWritableDatabase().query(TABLE_IdCards, null, "StudentID=?", new String[]{studentID}, null, null, null);
    }

    public Cursor getPendingRecords() {
        // Selects the rows updateIdCardImage marked "pending", that is, photos taken offline and
        // not yet sent.
        return this.getWritableDatabase().query(TABLE_IdCards, null, "Status=?", new String[]{"pending"}, null, null, null);
    }

    /**
     * Keeps a photo taken offline: the local path goes into Photo and the row waits for sync.
     */
    public void updateIdCardImage(String studentID, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("Photo", imagePath);
        values.put("Status", "pending");
        // Sets Photo and Status on every row with this StudentID. If no row matches, nothing
        // changes.
        this.getWritableDatabase().update(TABLE_IdCards, values, "StudentID=?", new String[]{studentID});
    }

    public void deleteIdCardInfoAtStudentID(String studentID) {
        // Removes every row with this StudentID, whatever its Status.
        this.getWritableDatabase().delete(TABLE_IdCards, "StudentID=?", new String[]{studentID});
        Log.e("delete", "row deleted from " + TABLE_IdCards + " @ " + studentID);
    }
}
