/*
 * Manages a local SQLite database with two tables: SectionTable, a list of section and class IDs
 * with names, and Enquirylisttable, admission enquiries tagged by a Sync_Status string. Rows enter
 * the enquiry table with status "0" through insert_enquirylist, "server" through
 * insert_AdmissionInfo, or "pending" through SaveStudentDetailsInOffline. The reads and deletes
 * select rows by that status, by class ID or by RowID. Each method opens the writable database
 * itself, and methods that return a Cursor leave closing it to the caller.
 */
package com.welderio.school.successhighschool.admissions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelperAdmission extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Enquirylist";
    /**
     * With version 1 and an empty onUpgrade, edits to the CREATE strings reach only new installs.
     * Raising this number alone leaves existing tables unchanged.
     */
    private static final int DATABASE_Version = 1;

    private Context context;
    private static final String TABLE_Section = "SectionTable";
    private static final String RowID = "RowID";
    private static final String School_ID = "School_ID";

    // SectionTable column names
    private static final String SectionID = "SectionID";
    private static final String ClassID = "ClassID";
    private static final String ClassName = "ClassName";


    // table EnquiryList
    private static final String TABLE_Enquirylist = "Enquirylisttable";

    // columns

    private static final String Firstname = "firstname";
    private static final String Gender = "gender";
    private static final String Dob = "dob";
    private static final String ClassId = "ClassId";
    private static final String Parentname = "parentname";
    private static final String Parentorguardian = "parentorguardian";
    private static final String District = "district";
    private static final String City = "city";
    private static final String Country = "country";
    private static final String State = "state";
    private static final String Contactnumber = "contactnumber";
    private static final String Admissionto = "admissionto";
    private static final String Academicyear = "academicyear";
    private static final String txtsection = "section";
    private static final String Sync_Status = "Sync_Status";



    private static final String Tableclass = " CREATE TABLE " + TABLE_Section + " (" + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SectionID + " VARCHAR(255),"
            + ClassName + " VARCHAR(255),"
            + ClassID + " VARCHAR(255) ) ";



    /**
     * Every column except RowID is text, so IDs, dates and statuses compare as strings. School_ID,
     * ClassId and Sync_Status drive the lookups below.
     */
    private static final String Tableenquirylist = "CREATE TABLE " + TABLE_Enquirylist + " (" + RowID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + School_ID + " VARCHAR(255) ,"
            + Firstname + " VARCHAR(255) ,"
            + Gender + " VARCHAR(255) ,"
            + Dob + " VARCHAR(255) ,"
            + ClassId + " VARCHAR(225),"
            + Admissionto + " VARCHAR(225),"
            + Academicyear + " VARCHAR(225),"
            + Parentorguardian + " VARCHAR(225),"
            + Parentname + " VARCHAR(225),"
            + Contactnumber + " VARCHAR(225),"
            + Country + " VARCHAR(225),"
            + State + " VARCHAR(225),"
            + District + " VARCHAR(225),"
            + City + " VARCHAR(225),"
            + Sync_Status + " VARCHAR(225) )";




    public DbHelperAdmission(Context context){
        super(context,DATABASE_NAME,null,DATABASE_Version);
        this.context=context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Both tables are created here. If the first statement fails, the second is skipped and
        // the exception is only logged, so onCreate still returns normally.
        try {
            db.execSQL(Tableclass);
            db.execSQL(Tableenquirylist);
            Log.e("DbHelper", ">>>> Table created  " + TABLE_Section);
        } catch (Exception e) {
            Log.e("DbHelper", ">>>> " + e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * No uniqueness is enforced, so inserting the same section twice gives two rows.
     * delete_SectionsTable empties the table.
     */
    public void insert_sections(String Section_ID,String cls_Name,String cls_ID){

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SectionID, Section_ID);
        values.put(ClassName, cls_Name);
        values.put(ClassID, cls_ID);
        db.insert(TABLE_Section, null, values);
        Log.e("DbHelper", ">>>> TABLE_Sections insert :" + values);
    }

    /**
     * The table has no class name column, so classname is not stored.
     */
    public void insert_enquirylist(String schoolID, String firstname, String gender,String dob,String classid,String admissionto, String classname){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(School_ID,schoolID);
        values.put(Firstname,firstname);
        values.put(Gender,gender);
        values.put(Dob,dob);
        // ClassID is "ClassID", but SQLite column names ignore case, so this fills the enquiry
        // table's ClassId column.
        values.put(ClassID,classid);
        values.put(Admissionto, admissionto);
        // Status "0" matches neither "pending" nor "server", so these rows come back from
        // getAdmissionData but never from getPendingAdmissionData or
        // deleteAdmessionRecordAtPosition. The parent, contact and address columns stay NULL.
        values.put(Sync_Status, "0");

        db.insert(TABLE_Enquirylist, null, values);
        Log.e("DbHelper", ">>>> TABLE_Enquirylist insert :" + values);
    }
    /**
     * insert_AdmissionInfo writes "server" rows, so this lets a class's server rows be cleared and
     * rewritten while "pending" and "0" rows stay. A classId that matches no row deletes nothing.
     */
    public void deleteAdmessionRecordAtPosition(String classId) {
        SQLiteDatabase db=this.getWritableDatabase();
        // Deletes only synced rows whose ClassId matches.
        db.delete(TABLE_Enquirylist, "ClassId"+"=?"+" AND "+ Sync_Status + "= 'server' ", new String[]{String.valueOf(classId)});
        Log.e("delete", "row deleted from " + TABLE_Enquirylist+ " @ "+ classId);


    }
    /**
     * Takes firstname before schoolID, unlike the other inserts, so callers must pass them in this
     * order. Unknown fields are stored as empty strings rather than NULL.
     */
    public void insert_AdmissionInfo(String firstname, String schoolID, String gender, String dob, String contact, String ClassID, String admissionto){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("School_ID", schoolID);
        values.put("firstname", firstname);
        values.put("gender", gender);
        values.put("dob", dob);
        values.put("ClassId", ClassID);
        values.put("admissionto", admissionto);
        values.put("academicyear", "");
        values.put("parentorguardian", "");
        values.put("parentname", "");
        values.put("contactnumber", contact);
        values.put("country", "");
        values.put("state", "");
        values.put("district", "");
        values.put("city", "");

        values.put("Sync_Status", "server");
        db.insert(TABLE_Enquirylist, null, values);
        Log.e("data inserted", values.toString());
    }
    /**
     * Stores a full form filled offline. getPendingAdmissionData selects rows by this "pending"
     * status, and deletePendingAdmission removes a row by RowID.
     */
    public void SaveStudentDetailsInOffline(String schoolID, String firstname,String gender,String dob,String classId,String ad_admissionto,String ad_Academicyear,String ad_Parentorguardian,
                                            String ad_parentname,String mobile,String country,String state,String district,String city){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(School_ID,schoolID);
        values.put(Firstname,firstname);
        values.put(Gender,gender);
        values.put(Dob,dob);
        // getAdmissionData looks rows up by this ClassId value.
        values.put(ClassId,classId);
        values.put(Admissionto,ad_admissionto);
        values.put(Academicyear,ad_Academicyear);
        values.put(Parentorguardian,ad_Parentorguardian);
        values.put(Parentname,ad_parentname);
        values.put(Contactnumber, mobile);
        values.put(Country,country);
        values.put(State, state);
        values.put(District, district);
        values.put(City, city);
        values.put(Sync_Status, "pending");
        db.insert(TABLE_Enquirylist, null, values);
        Log.e("data inserted", values.toString());

    }
    /**
     * Only the rows are removed: the table and its AUTOINCREMENT counter remain, so new RowIDs
     * continue past the old maximum.
     */
    public void delete_SectionsTable(){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_Section, null, null);
        Log.e("delete", "table deleted :"+TABLE_Section);
    }

    /**
     * Returns every section row in no set order, and the caller closes the cursor.
     */
    public Cursor getdata_sections(){
        SQLiteDatabase db=this.getWritableDatabase();
        String qry="SELECT * FROM " + TABLE_Section+" ";
        return db.rawQuery(qry,null);
    }

    /**
     * Returns rows of every Sync_Status for the class. String.valueOf turns a null classid into
     * the text "null", so it matches no NULL column.
     */
    public Cursor getAdmissionData(String classid) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(TABLE_Enquirylist, null, ClassId+"=?", new String[]{String.valueOf(classid)}, null, null, null, null);
    }

    /**
     * All three values must match exactly, and a non-empty cursor means such a row exists. Rows
     * from insert_enquirylist have NULL parent and contact columns, which "= ?" never matches.
     * Rows from insert_AdmissionInfo match only an empty parent name.
     */
    public Cursor CheckUniquAdmissionInfo(String firstname, String parentname, String contacts) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(TABLE_Enquirylist, null,
                Firstname+" = ?"+
                " AND "+Parentname+"= ?"+
                " AND "+Contactnumber+" = ? " ,
                new String[]{String.valueOf(firstname), String.valueOf(parentname), String.valueOf(contacts)}, null, null, null, null);
    }

    public Cursor getPendingAdmissionData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The status is written into the selection literally, so only rows whose Sync_Status is
        // exactly "pending" are returned.
        return db.query(TABLE_Enquirylist, null, Sync_Status+"= '"+"pending"+"' ", null, null, null, null, null);
    }

    /**
     * Deletes the row with that RowID whatever its Sync_Status, and an unknown RowID deletes
     * nothing.
     */
    public void deletePendingAdmission(String rowId) {
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_Enquirylist, "RowID"+"=?", new String[]{String.valueOf(rowId)});
        Log.e("delete", "row deleted from " + TABLE_Enquirylist+ " @ "+ rowId);

    }
}
