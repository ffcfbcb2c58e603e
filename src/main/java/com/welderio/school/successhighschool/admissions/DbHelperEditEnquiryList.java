/*
 * Keeps a local SQLite cache of lookup lists for an admission enquiry form: classes, academic
 * years, parent or guardian types, countries, states, districts and cities, each in its own table.
 * Every table is keyed by an AUTOINCREMENT RowID, and all its other columns are text. The first
 * open for writing runs onCreate, which creates all seven tables. After that, the insert_* methods
 * add one row per call, the getdata_* methods return cursors over a table, and the delete methods
 * empty a whole table. States are read by country id, districts by state id and cities by district
 * id, so these three lists come back narrowed to one parent and sorted by name.
 */
package com.welderio.school.successhighschool.admissions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelperEditEnquiryList extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "EditEnquirylist";
    /**
     * The version passed to the framework is 1 and onUpgrade does nothing, so a change to any
     * CREATE string reaches only databases created fresh.
     */
    private static final int DATABASE_Version = 1;
    private Context context;

    //*************************AdmissionTo**************************
    //Table Name
    private static final String TABLE_AdmissionTo = "Admissiontotable";
    //Table columns
    private static final String RowID = "RowID";
    private static final String ClassID = "ClassID";
    private static final String ClassName = "ClassName";
    // ************************** TABLE MASTER ************************************************************************

    private static final String Tableadmissionto=" CREATE TABLE IF NOT EXISTS "+ TABLE_AdmissionTo + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + ClassID + " VARCHAR(255),"
            + ClassName + " VARCHAR(255) ) ";

    //*************************AcademicYear**************************
//Table Name
    private static final String TABLE_AcademicYear = "AcademicYear";
    //Table columns
    private static final String AcademicYearID = "AcademicYearID";
    private static final String AcademicYear = "AcademicYear";

    // ************************** TABLE MASTER ************************************************************************

    private static final String Tableacademicyear=" CREATE TABLE IF NOT EXISTS "+ TABLE_AcademicYear + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + AcademicYearID + " VARCHAR(255),"
            + AcademicYear + " VARCHAR(255 ) ) ";

    //*************************ParentOrGuardian**************************
//Table Name
    private static final String TABLE_ParentOrGuardian = "ParentOrGuardian";
    //Table columns
    private static final String ParentTypeID = "ParentTypeID";
    private static final String ParentType = "ParentType";
    // ************************** TABLE MASTER ************************************************************************

    private static final String Tableparentorguardian=" CREATE TABLE IF NOT EXISTS "+ TABLE_ParentOrGuardian + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + ParentTypeID + " VARCHAR(255),"
            + ParentType + " VARCHAR(255 ) ) ";
    //*************************Country**************************
//Table Name
    private static final String TABLE_Country = "Country";
    //Table columns
    private static final String CountryID = "CountryID";
    private static final String CountryName = "CountryName";
    // ************************** TABLE MASTER ************************************************************************

    private static final String Tablecountry=" CREATE TABLE IF NOT EXISTS "+ TABLE_Country + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + CountryID + " VARCHAR(255),"
            + CountryName + " VARCHAR(255 ) ) ";
    //*************************State**************************
//Table Name
    private static final String TABLE_State = "State";
    //Table columns
    private static final String State_ID = "State_ID";
    private static final String StateName = "StateName";
    /**
     * Country_ID is the column getdata_state filters on; the State table also stores the country's
     * name in a CountryName column.
     */
    private static final String Country_ID = "Country_ID";
    // ************************** TABLE MASTER ************************************************************************

    private static final String Tablestate=" CREATE TABLE IF NOT EXISTS "+ TABLE_State + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + State_ID + " VARCHAR(255),"
            + StateName + " VARCHAR(255),"
            + Country_ID + " VARCHAR(255),"
            + CountryName + " VARCHAR(255 ) ) ";

    //*************************City**************************
//Table Name
    private static final String TABLE_City = "City";
    //Table columns
    private static final String City_ID = "City_ID";
    private static final String CityName = "CityName";
    /**
     * District holds the city's district id as written by insert_city and is the column
     * getdata_city matches; the City table also reuses the State_ID and StateName column names.
     */
    private static final String District = "District";
    private static final String DistrictName = "DistrictName";
    // ************************** TABLE MASTER ************************************************************************

    private static final String Tablecity=" CREATE TABLE IF NOT EXISTS "+ TABLE_City + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + City_ID + " VARCHAR(255),"
            + CityName + " VARCHAR(255),"
            + State_ID + " VARCHAR(255),"
            + StateName + " VARCHAR(255),"
            + District + " VARCHAR(255),"
            + DistrictName + " VARCHAR(255 ) )";
    //*************************District**************************
//Table Name
    private static final String TABLE_District = "District";
    //Table columns
    private static final String District_ID = "District_ID";
    // ************************** TABLE MASTER ************************************************************************

    // The fourth column is named "CountryName" but holds the district's state name; insert_district
    // writes its fourth argument there.
    private static final String Tabledistrict=" CREATE TABLE IF NOT EXISTS "+ TABLE_District + " ("
            + RowID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + District_ID + " VARCHAR(255),"
            + DistrictName + " VARCHAR(255),"
            + State_ID + " VARCHAR(255),"
            + CountryName + " VARCHAR(255 ) ) ";

    /**
     * Only records the name and version; the database file is not opened or created until the
     * first getWritableDatabase call.
     */
    public DbHelperEditEnquiryList(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_Version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every CREATE statement uses IF NOT EXISTS, so running them against existing tables
        // changes nothing; if one throws, the statements after it are skipped and the error is
        // only logged, not rethrown.
        try {


            db.execSQL(Tableadmissionto);
            db.execSQL(Tableacademicyear);
            db.execSQL(Tableparentorguardian);
            db.execSQL(Tablecountry);
            db.execSQL(Tablestate);
            db.execSQL(Tablecity);
            db.execSQL(Tabledistrict);
            Log.e("DbHelper", ">>>> Table created  " + Tableadmissionto);

        } catch (Exception er) {

            Log.e("DbHelper", ">>>> " + er.toString());

        }
    }

    /**
     * Forces the database open so that onCreate builds the tables on first use; an error while
     * opening propagates to the caller, because the try block wraps only the log call.
     */
    public void CreateTables() {

        // opening the database runs onCreate when the tables don't exist yet
        this.getWritableDatabase();

        try {

            Log.e("DbHelper", ">>>> Table created  " + Tableadmissionto);

        } catch (Exception er) {

            Log.e("DbHelper", ">>>> " + er.toString());

        }
    }

    /**
     * With DATABASE_Version at 1 there is no earlier schema, and a later version bump would run
     * this empty body, leaving existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    //************************************* INSERT DATA *******************************************************************


    public void insert_admissionto(String classId, String className) {


        // Adds one row per call; ClassID has no UNIQUE constraint, so inserting the same class
        // twice stores two rows with different RowIDs. The result of insert, which is -1 on
        // failure, is not checked.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ClassID, classId);
        contentValues.put(ClassName, className);

        db.insert(TABLE_AdmissionTo, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    /**
     * Same pattern as insert_admissionto: one new row per call, with no check for an existing
     * AcademicYearID.
     */
    public void insert_academicyear(String academicYearId, String academicYear) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AcademicYearID, academicYearId);
        contentValues.put(AcademicYear, academicYear);

        db.insert(TABLE_AcademicYear, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    public void insert_parentorguardian(String parentTypeId, String parentType) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ParentTypeID, parentTypeId);
        contentValues.put(ParentType, parentType);

        db.insert(TABLE_ParentOrGuardian, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    /**
     * A null argument is put into ContentValues as null and stored as SQL NULL in that column.
     */
    public void insert_country(String countryId, String countryName) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CountryID, countryId);
        contentValues.put(CountryName, countryName);

        db.insert(TABLE_Country, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    /**
     * countryId must be the same text that is later passed to getdata_state, because that lookup
     * compares Country_ID as a string.
     */
    public void insert_state(String stateId, String stateName, String countryId, String countryName) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(State_ID, stateId);
        contentValues.put(StateName, stateName);
        contentValues.put(Country_ID, countryId);
        contentValues.put(CountryName, countryName);

        db.insert(TABLE_State, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    /**
     * districtId goes into the District column, which getdata_city matches; stateId and stateName
     * are stored, but no query in this class filters on them.
     */
    public void insert_city(String cityId, String cityName, String stateId, String stateName, String districtId, String districtName) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(City_ID, cityId);
        contentValues.put(CityName, cityName);
        contentValues.put(State_ID, stateId);
        contentValues.put(StateName, stateName);
        contentValues.put(District, districtId);
        contentValues.put(DistrictName, districtName);

        db.insert(TABLE_City, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }
    /**
     * The state name goes into the table's "CountryName" column.
     */
    public void insert_district( String districtId, String districtName, String stateId, String stateName ) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(District_ID, districtId);
        contentValues.put(DistrictName, districtName);
        contentValues.put(State_ID, stateId);
        contentValues.put(CountryName, stateName);

        db.insert(TABLE_District, null, contentValues);
        Log.e("DbHelper", ">>>> TABLE_Section insert :" + contentValues);
    }


    //************************ GET table data **************************************************************************

    public Cursor getdata_admissionto() {
        // After the first open, getWritableDatabase returns the helper's cached connection, so
        // each getter reuses it. The caller owns the returned cursor and must close it. There is
        // no ORDER BY, so rows come back in whatever order SQLite scans them.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_AdmissionTo + " ", null);
    }

    public Cursor getdata_academicyear() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " +TABLE_AcademicYear  + " ", null);
    }

    public Cursor getdata_parentorguardian() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_ParentOrGuardian + " ", null);
    }

    public Cursor getdata_country() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_Country + " ", null);
    }
    /**
     * Returns only states whose Country_ID equals countryId as text, sorted by StateName
     * ascending. String.valueOf turns a null argument into the string "null", so a null id never
     * matches a row whose Country_ID is SQL NULL.
     */
    public Cursor getdata_state(String countryId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(TABLE_State, null, Country_ID + "= ?", new String[]{String.valueOf(countryId)}, null, null, StateName, null);
    }
    /**
     * Matches on the District column, which holds the districtId given to insert_city. For
     * example, with cities inserted under districts "7" and "8", getdata_city("7") returns only
     * the cities of "7", ordered by CityName.
     */
    public Cursor getdata_city(String district) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(TABLE_City, null, District + "= ?", new String[]{String.valueOf(district)}, null, null, CityName, null);
    }
    /**
     * Filters districts by state id and orders them by DistrictName; each row's state name comes
     * back in the CountryName column.
     */
    public Cursor getdata_district(String state_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(TABLE_District, null, State_ID + "= ?", new String[]{String.valueOf(state_ID)}, null, null, DistrictName, null);
    }

    /**
     * A null where clause deletes every row. AUTOINCREMENT keeps its counter in sqlite_sequence,
     * so after a reload the RowIDs continue from the highest ever used instead of restarting at 1.
     */
    public void delete_admissiontoTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AdmissionTo, null, null);
        Log.e("delete", "table deleted :" + TABLE_AdmissionTo);

    }
    public void deleteCountryData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_Country, null, null);
        Log.e("table delete", TABLE_Country);

    }
    public void deleteStatesData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_State, null, null);
        Log.e("table delete", TABLE_State);

    }
    public void deleteYearsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AcademicYear, null, null);
        Log.e("table delete", TABLE_AcademicYear);

    }
    public void deleteDistrictData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_District, null, null);
        Log.e("table delete", TABLE_District);

    }
    public void deleteParentData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ParentOrGuardian, null, null);
        Log.e("table delete", TABLE_ParentOrGuardian);

    }
    /**
     * Clears the same table as delete_admissiontoTable; the two methods differ only in their log
     * line.
     */
    public void deleteClassesData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AdmissionTo, null, null);
        Log.e("table delete", TABLE_AdmissionTo);

    }
    public void deleteCitiData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_City, null, null);
        Log.e("table delete", TABLE_City);

    }

}
