/*
 * Keeps member registration records and pairs of image strings in a local SQLite file, and turns
 * member rows back into MemberBean lists. Every public method gets its database from the one
 * nested DbHelper. DbHelper creates both tables the first time the file is opened, and drops and
 * recreates them empty whenever VERSION is raised. Inserts return the new row id. The two list
 * methods read all rows newest first and then close the database, and the next method called
 * reopens it through the helper. Rows are matched by unique_id for the sink_flag update and by
 * mobile_number for deletion.
 */
package com.melratro.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melratro.Bean.MemberBean;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The constructor only builds the helper, and every method fetches the database itself, so open()
 * does not have to be called before the other methods.
 */
public class DbHelperAdapter{
	
	Context context;
	
	/**
	 * The single helper shared by all methods. Its getWritableDatabase returns the cached
	 * connection while that is open; otherwise it opens the file, creating or upgrading it as
	 * needed.
	 */
	DbHelper helper;
	private SQLiteDatabase mDb;
	public DbHelperAdapter(Context context)
	{
		// Building the helper does not touch the file; creation or upgrade happens on the first
		// getWritableDatabase call.
		helper=new DbHelper(context);
	}
	/**
	 * Returns this so the call can be chained straight after the constructor.
	 */
	public DbHelperAdapter open() throws SQLException {
		mDb = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Inserts one add_image row and returns its new id, or -1 when SQLiteDatabase.insert reports a
	 * failure; the id column is left out so SQLite assigns it.
	 */
	public long SaveImage(String image1,String image2)
	{
		SQLiteDatabase database=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put(DbHelper.ADD_IMAGE_IMAGE1, image1);
		values.put(DbHelper.ADD_IMAGE_IMAGE2, image2);
		return database.insert(DbHelper.ADD_IMAGE_TABLE_NAME,null, values);
	}
	
	/**
	 * Copies every bean field into the column of the same meaning and inserts one member row. The
	 * id is left out, so SQLite assigns the next AUTOINCREMENT value, which is what the list
	 * methods sort by. Nothing checks for an existing unique_id, so saving the same bean twice
	 * makes two rows.
	 */
	public long SaveMember(MemberBean memberBean)
	{

		SQLiteDatabase database=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put(DbHelper.MEMBER_UNIQUE_ID,memberBean.getUnique_id());
		values.put(DbHelper.MEMBER_NAME,memberBean.getName());
		values.put(DbHelper.MEMBER_MIDDLE_NAME,memberBean.getMiddle_name());
		values.put(DbHelper.MEMBER_LAST_NAME,memberBean.getLast_name());
		values.put(DbHelper.MEMBER_GENDER,memberBean.getGender());
		values.put(DbHelper.MEMBER_FATHER_NAME,memberBean.getFather_name());
		values.put(DbHelper.MEMBER_FATHER_MIDDLE_NAME,memberBean.getFather_middle_name());
		values.put(DbHelper.MEMBER_FATHER_LAST_NAME,memberBean.getFather_last_name());
		values.put(DbHelper.MEMBER_QUALIFICATION,memberBean.getQualification());
		values.put(DbHelper.MEMBER_OCCUPATION,memberBean.getOccupation());
		values.put(DbHelper.MEMBER_HOUSE_ADDRESS,memberBean.getHouse_address());
		values.put(DbHelper.MEMBER_HOUSE_NUMBER,memberBean.getHouse_number());
		values.put(DbHelper.MEMBER_STREET,memberBean.getStreet());
		values.put(DbHelper.MEMBER_TOWN,memberBean.getTown());
		values.put(DbHelper.MEMBER_POST_OFFICE,memberBean.getPost_office());
		values.put(DbHelper.MEMBER_POLICE_STATION,memberBean.getPolice_station());
		values.put(DbHelper.MEMBER_DISTRICT,memberBean.getDistrict());
		// sink_flag goes into an INTEGER column. If the bean holds numeric text such as "0",
		// SQLite's INTEGER affinity stores it as the integer 0, and getString later returns "0".
		values.put(DbHelper.MEMBER_SINK_FLAG,memberBean.getSink_flag());
		values.put(DbHelper.MEMBER_REGISTERED_AS_ASSEMBLY,memberBean.getRegistered_as_assembly());
		values.put(DbHelper.MEMBER_ASSEMBLY_NAME,memberBean.getAssembly_name());
		values.put(DbHelper.MEMBER_POLLING_STATION,memberBean.getPolling_station());
		values.put(DbHelper.MEMBER_DOB_DATE,memberBean.getDob_date());
		values.put(DbHelper.MEMBER_EPIC_NUMBER,memberBean.getEpic_number());
		values.put(DbHelper.MEMBER_MOBILE_NUMBER,memberBean.getMobile_number());
		values.put(DbHelper.MEMBER_LANDLINE_NUMBER,memberBean.getLandline_number());
		values.put(DbHelper.MEMBER_EMAIL_ID,memberBean.getEmail_id());
		values.put(DbHelper.MEMBER_UNIVERSITY_NAME,memberBean.getUniversity_name());
		values.put(DbHelper.MEMBER_PASSING_YEAR,memberBean.getPassing_year());
		values.put(DbHelper.MEMBER_APPLICANT_PHOTO,memberBean.getApplicant_photo());
		values.put(DbHelper.MEMBER_ATTACH_DOCUMENT, memberBean.getAttach_document());
		values.put(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE1, memberBean.getAttach_document_type1());
		values.put(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE2, memberBean.getAttach_document_type2());
		values.put(DbHelper.MEMBER_CITY, memberBean.getCity());
		values.put(DbHelper.MEMBER_DEGREE_DIPLOMA, memberBean.getDegree_diploma());
		// Writes the unique id and the name to the debug log under the tags image4 and image5.
		Log.d("image4",""+memberBean.getUnique_id()); 
		Log.d("image5",""+memberBean.getName());
		// Returns the new row id, or -1 when the insert fails.
		return database.insert(DbHelper.MEMBER_TABLE_NAME,null, values);
	} 
	
	/**
	 * Every member row, newest first, in a new list on each call.
	 */
	public ArrayList<MemberBean> GetAllOfflineMemberList() {
		ArrayList<MemberBean> allmembers=new ArrayList<MemberBean>();
		SQLiteDatabase db = helper.getWritableDatabase();
		
		// AUTOINCREMENT ids only grow with each insert, so DESC puts the latest saved member
		// first: rows with ids 1, 2, 3 come back as 3, 2, 1.
		String selectQuery = "SELECT  * FROM " + DbHelper.MEMBER_TABLE_NAME +" ORDER BY  "+ 	DbHelper.MEMBER_AUTO_ID + " DESC";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// moveToFirst is false on an empty table, so the loop is skipped and an empty list, not
		// null, is returned.
		if (cursor.moveToFirst()) {
			do {
				
				MemberBean memberBean=new MemberBean();
				// Columns are looked up by name on every row, so their position in the table does
				// not matter; every value, sink_flag included, is read as a string.
				memberBean.setApplicant_photo(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_APPLICANT_PHOTO)));
				memberBean.setAttach_document(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT)));
				memberBean.setAttach_document_type1(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE1)));
				memberBean.setAttach_document_type2(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE2)));
				memberBean.setUnique_id(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_UNIQUE_ID)));
				memberBean.setName(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_NAME)));
				memberBean.setMiddle_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_MIDDLE_NAME)));
				memberBean.setLast_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_LAST_NAME)));
				memberBean.setGender(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_GENDER)));
				memberBean.setFather_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_NAME)));
				memberBean.setFather_middle_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_MIDDLE_NAME)));
				memberBean.setFather_last_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_LAST_NAME)));
				memberBean.setQualification(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_QUALIFICATION)));
				memberBean.setOccupation(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_OCCUPATION)));
				memberBean.setHouse_address(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_HOUSE_ADDRESS)));
				memberBean.setHouse_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_HOUSE_NUMBER)));
				memberBean.setStreet(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_STREET)));
				memberBean.setTown(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_TOWN)));
				memberBean.setPost_office(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POST_OFFICE)));
				memberBean.setPolice_station(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POLICE_STATION)));
				memberBean.setDistrict(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DISTRICT)));
				memberBean.setSink_flag(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_SINK_FLAG)));
				memberBean.setRegistered_as_assembly(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_REGISTERED_AS_ASSEMBLY)));
				memberBean.setAssembly_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ASSEMBLY_NAME)));
				memberBean.setPolling_station(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POLLING_STATION)));
				memberBean.setDob_date(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DOB_DATE)));
				memberBean.setEpic_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_EPIC_NUMBER)));
				memberBean.setMobile_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_MOBILE_NUMBER)));
				memberBean.setLandline_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_LANDLINE_NUMBER)));
				memberBean.setEmail_id(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_EMAIL_ID)));
				memberBean.setUniversity_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_UNIVERSITY_NAME)));
				memberBean.setPassing_year(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_PASSING_YEAR)));
				memberBean.setCity(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_CITY)));
				memberBean.setDegree_diploma(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DEGREE_DIPLOMA)));
				allmembers.add(memberBean);
				
			} while (cursor.moveToNext());
		}
		
		// Closing the database here closes the helper's shared connection. Later calls still work
		// because each one calls getWritableDatabase again, but any reference kept from an earlier
		// call, such as mDb, now points to the closed object.
		cursor.close();
		db.close();
		return allmembers;
	}
   
	/**
	 * Runs the same newest-first query as GetAllOfflineMemberList and fills every column, in a new
	 * list on each call.
	 */
	public ArrayList<MemberBean> GetMemberList() {
		ArrayList<MemberBean> allmembers=new ArrayList<MemberBean>();
		SQLiteDatabase db = helper.getWritableDatabase();
		
		String selectQuery = "SELECT  * FROM " + DbHelper.MEMBER_TABLE_NAME +" ORDER BY  "+ 	DbHelper.MEMBER_AUTO_ID + " DESC";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				
				MemberBean memberBean=new MemberBean();
				memberBean.setApplicant_photo(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_APPLICANT_PHOTO)));
				memberBean.setAttach_document(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT)));
				memberBean.setAttach_document_type1(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE1)));
				memberBean.setAttach_document_type2(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ATTACH_DOCUMENT_TYPE2)));
				memberBean.setUnique_id(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_UNIQUE_ID)));
				memberBean.setName(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_NAME)));
				memberBean.setMiddle_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_MIDDLE_NAME)));
				memberBean.setLast_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_LAST_NAME)));
				// sink_flag is set earlier here than in GetAllOfflineMemberList, but each setter
				// writes its own field, so the resulting beans are the same.
				memberBean.setSink_flag(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_SINK_FLAG)));
				memberBean.setGender(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_GENDER)));
				memberBean.setFather_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_NAME)));
				memberBean.setFather_middle_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_MIDDLE_NAME)));
				memberBean.setFather_last_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_FATHER_LAST_NAME)));
				memberBean.setQualification(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_QUALIFICATION)));
				memberBean.setOccupation(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_OCCUPATION)));
				memberBean.setHouse_address(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_HOUSE_ADDRESS)));
				memberBean.setHouse_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_HOUSE_NUMBER)));
				memberBean.setStreet(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_STREET)));
				memberBean.setTown(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_TOWN)));
				memberBean.setPost_office(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POST_OFFICE)));
				memberBean.setPolice_station(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POLICE_STATION)));
				memberBean.setDistrict(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DISTRICT)));
				memberBean.setRegistered_as_assembly(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_REGISTERED_AS_ASSEMBLY)));
				memberBean.setAssembly_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_ASSEMBLY_NAME)));
				memberBean.setPolling_station(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_POLLING_STATION)));
				memberBean.setDob_date(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DOB_DATE)));
				memberBean.setEpic_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_EPIC_NUMBER)));
				memberBean.setMobile_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_MOBILE_NUMBER)));
				memberBean.setLandline_number(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_LANDLINE_NUMBER)));
				memberBean.setEmail_id(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_EMAIL_ID)));
				memberBean.setUniversity_name(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_UNIVERSITY_NAME)));
				memberBean.setPassing_year(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_PASSING_YEAR)));
				memberBean.setCity(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_CITY)));
				memberBean.setDegree_diploma(cursor.getString(cursor.getColumnIndex(DbHelper.MEMBER_DEGREE_DIPLOMA)));
				allmembers.add(memberBean);
				
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		// Same close as in GetAllOfflineMemberList; the next method call reopens the database.
		db.close();
		return allmembers;
	}
	
	/**
	 * Sets sink_flag to "1" on every row with the given unique_id. Returns the number of rows
	 * changed: 0 when none match, and also 0 when the update throws.
	 */
	public int UpdateMemberSinkFlag(String unique_id)
	{
		// Reopens the helper's connection if a list method has closed it.
		SQLiteDatabase database=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// The string "1" is stored as the integer 1 under the column's INTEGER affinity and reads
		// back as "1".
		values.put(DbHelper.MEMBER_SINK_FLAG, "1");
		try
		{
			// The ? placeholder binds unique_id as an argument, so quotes inside it are not parsed as
			// SQL.
			return database.update(DbHelper.MEMBER_TABLE_NAME, values,DbHelper.MEMBER_UNIQUE_ID+" = ?", new String[]{unique_id});
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	/**
	 * Deletes every member row whose mobile_number equals the argument, so members sharing one
	 * number are all removed; the count of deleted rows is not returned.
	 */
	public void DeleteMember(String mobile_number)
	{
	   // A null number returns before the database is opened and deletes nothing.
	   if (mobile_number == null) {
		   return;
	   }
	   SQLiteDatabase database=helper.getWritableDatabase();
	   database.delete(DbHelper.MEMBER_TABLE_NAME, DbHelper.MEMBER_MOBILE_NUMBER+" = ?", new String[]{mobile_number});
	}
	
	
	
	/**
	 * Owns the schema: the column-name constants used both by the CREATE statements and by the
	 * adapter's queries, plus the create and upgrade hooks that SQLiteOpenHelper calls when the
	 * file is opened.
	 */
	public static class DbHelper extends SQLiteOpenHelper
	{
		/**
		 * SQLiteOpenHelper compares this with the version stored in the file. Raising it, for
		 * example from 12 to 13, makes the next open run onUpgrade, which empties both tables.
		 */
		public static final int VERSION=12;

		/**
		 * File name in the app's database directory; every adapter instance opens this same file.
		 */
		public static final String DATABASE_NAME="election.db";
		
		
		
		/**
		 * Changing a column constant changes the adapter's SQL at once. Existing files keep their
		 * old columns until VERSION is raised, because the CREATE statements use IF NOT EXISTS.
		 */
		public static final String MEMBER_TABLE_NAME="member";
		/**
		 * Filled by SQLite, never by the save methods, and used for newest-first ordering.
		 */
		public static final String MEMBER_AUTO_ID="id";
		public static final String MEMBER_UNIQUE_ID="unique_id";
		public static final String MEMBER_NAME="name";
		public static final String MEMBER_MIDDLE_NAME="middle_name";
		public static final String MEMBER_LAST_NAME="last_name";
		public static final String MEMBER_GENDER="gender";
		public static final String MEMBER_FATHER_NAME="father_name";
		public static final String MEMBER_FATHER_MIDDLE_NAME="father_middle_name";
		public static final String MEMBER_FATHER_LAST_NAME="father_last_name";
		public static final String MEMBER_QUALIFICATION="qualification";
		public static final String MEMBER_OCCUPATION="occupation";
		public static final String MEMBER_HOUSE_ADDRESS="house_address";
		public static final String MEMBER_HOUSE_NUMBER="house_number";
		public static final String MEMBER_STREET="street";
		public static final String MEMBER_TOWN="town";
		public static final String MEMBER_POST_OFFICE="post_office";
		public static final String MEMBER_POLICE_STATION="police_station";
		public static final String MEMBER_DISTRICT="district";
		public static final String MEMBER_SINK_FLAG="sink_flag";
		public static final String MEMBER_REGISTERED_AS_ASSEMBLY="registered_as_assembly";
		public static final String MEMBER_ASSEMBLY_NAME="assembly_name";
		public static final String MEMBER_POLLING_STATION="polling_station";
		public static final String MEMBER_DOB_DATE="dob_date";
		public static final String MEMBER_EPIC_NUMBER="epic_number";
		public static final String MEMBER_MOBILE_NUMBER="mobile_number";
		public static final String MEMBER_LANDLINE_NUMBER="landline_number";
		public static final String MEMBER_EMAIL_ID="email_id";
		public static final String MEMBER_UNIVERSITY_NAME="university_name";
		public static final String MEMBER_PASSING_YEAR="passing_year";
		public static final String MEMBER_APPLICANT_PHOTO="applicant_photo";
		public static final String MEMBER_ATTACH_DOCUMENT="attach_document";
		public static final String MEMBER_ATTACH_DOCUMENT_TYPE1="attach_document_type1";
		public static final String MEMBER_ATTACH_DOCUMENT_TYPE2="attach_document_type2";
		public static final String MEMBER_CITY="city";
		public static final String MEMBER_DEGREE_DIPLOMA="degree_diploma";
		
	
		
		/**
		 * Second table, written only by SaveImage; no method here reads it.
		 */
		public static final String ADD_IMAGE_TABLE_NAME="add_image";
		/**
		 * Same column name as MEMBER_AUTO_ID, but in its own table with its own counter.
		 */
		public static final String ADD_IMAGE_AUTO_ID="id";
		public static final String ADD_IMAGE_IMAGE1="image1";
		public static final String ADD_IMAGE_IMAGE2="image2";
		
		
		
		/**
		 * SQLite ignores the lengths in VARCHAR(255) and VARCHAR(65535) and gives those columns
		 * TEXT affinity, so long photo or document strings are stored in full. INTEGER(100)
		 * likewise just gives sink_flag INTEGER affinity. AUTOINCREMENT keeps ids from being
		 * reused after rows are deleted.
		 */
		private static final String CREATE_MEMBER_TABLE="CREATE TABLE IF NOT EXISTS "+
				MEMBER_TABLE_NAME+"("+
				MEMBER_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
				MEMBER_UNIQUE_ID+" VARCHAR(255),"+
				MEMBER_NAME+" VARCHAR(255),"+
				MEMBER_MIDDLE_NAME+" VARCHAR(255),"+
				MEMBER_LAST_NAME+" VARCHAR(255),"+
				MEMBER_GENDER+" VARCHAR(255),"+
				MEMBER_FATHER_NAME+" VARCHAR(255),"+
				MEMBER_FATHER_MIDDLE_NAME+" VARCHAR(255),"+
				MEMBER_FATHER_LAST_NAME+" VARCHAR(255),"+
				MEMBER_QUALIFICATION+" VARCHAR(255),"+
				MEMBER_OCCUPATION+" VARCHAR(255),"+
				MEMBER_HOUSE_ADDRESS+" VARCHAR(255),"+
				MEMBER_HOUSE_NUMBER+" VARCHAR(255),"+
				MEMBER_STREET+" VARCHAR(255),"+
				MEMBER_TOWN+" VARCHAR(255),"+
				MEMBER_POST_OFFICE+" VARCHAR(255),"+
				MEMBER_POLICE_STATION+" VARCHAR(255),"+
				MEMBER_DISTRICT+" VARCHAR(255),"+
				MEMBER_REGISTERED_AS_ASSEMBLY+" VARCHAR(255),"+
				MEMBER_ASSEMBLY_NAME+" VARCHAR(255),"+
				MEMBER_POLLING_STATION+" VARCHAR(255),"+
				MEMBER_DOB_DATE+" VARCHAR(255),"+
				MEMBER_EPIC_NUMBER+" VARCHAR(255),"+
				MEMBER_MOBILE_NUMBER+" VARCHAR(255),"+
				MEMBER_LANDLINE_NUMBER+" VARCHAR(255),"+
				MEMBER_EMAIL_ID+" VARCHAR(255),"+
				MEMBER_UNIVERSITY_NAME+" VARCHAR(255),"+
				MEMBER_PASSING_YEAR+" VARCHAR(255),"+
				MEMBER_APPLICANT_PHOTO+" VARCHAR(65535),"+
				MEMBER_ATTACH_DOCUMENT+" VARCHAR(65535),"+
				MEMBER_ATTACH_DOCUMENT_TYPE1+" VARCHAR(65535),"+
				MEMBER_ATTACH_DOCUMENT_TYPE2+" VARCHAR(65535),"+
				MEMBER_CITY+" VARCHAR(255),"+
				MEMBER_DEGREE_DIPLOMA+" VARCHAR(255),"+
				MEMBER_SINK_FLAG+" INTEGER(100) )";
				
				/**
				 * Same rules as the member table: the length limits are not enforced.
				 */
				private static final String CREATE_ADD_IMAGE_TABLE="CREATE TABLE IF NOT EXISTS "+
						ADD_IMAGE_TABLE_NAME+"("+
						ADD_IMAGE_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
						ADD_IMAGE_IMAGE1+" VARCHAR(255),"+
						ADD_IMAGE_IMAGE2+" VARCHAR(100) )";
						
				
		
				
		/**
		 * IF EXISTS lets onUpgrade run even when a table was never created.
		 */
		private static final String DROP_MEMBER="DROP TABLE IF EXISTS "+MEMBER_TABLE_NAME+"";
		
		private static final String DROP_ADD_IMAGE="DROP TABLE IF EXISTS "+ADD_IMAGE_TABLE_NAME+"";
		
		
		/**
		 * Passing null for the factory gives default cursors.
		 */
		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try
			{
				// Each statement has IF NOT EXISTS, so a repeated call leaves tables that already
				// exist as they are.
				db.execSQL(CREATE_MEMBER_TABLE);
				db.execSQL(CREATE_ADD_IMAGE_TABLE);
				
			}catch(SQLiteException e)
			{
				
			}
		}

		/**
		 * Called on the first open after VERSION goes up, from any older version. It drops both
		 * tables, losing every saved row, then recreates them empty through onCreate. A lower
		 * VERSION does not come here; it goes to SQLiteOpenHelper's onDowngrade.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
			db.execSQL(DROP_MEMBER);
			db.execSQL(DROP_ADD_IMAGE);
			onCreate(db);
		}

		
	}
}
