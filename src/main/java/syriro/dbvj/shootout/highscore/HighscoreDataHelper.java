/*
 * Stores freeplay high scores in a local SQLite table and decides which new scores earn a place in
 * the top ten for their scene. The nested open helper creates the table the first time the
 * database is opened, and drops and recreates it on a version change. insertFreeplayScore first
 * asks isNewFreeplayHighscore, which reads the current top ten through getTop10FreeplayScores, and
 * only then opens a writable database and inserts. mDb is reassigned by every query or insert, and
 * close releases the helper's connection. Nothing here deletes rows, so only the query's limit
 * keeps results to ten.
 */
package syriro.dbvj.shootout.highscore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import syriro.dbvj.shootout.parse.MafiaScore;

import java.util.ArrayList;

public class HighscoreDataHelper {
	
	// KEY TO REFERENCE THE SCENE CALL
	public static final String KEY_STREET = "Street";
	public static final String KEY_OFFICE = "Office";
	public static final String KEY_SHOP = "Shop";
	public static final String KEY_CASINO = "Casino";
	public static final String KEY_DISTILLERY = "Distillery";
	public static final String KEY_DOCKS = "Docks";
	public static final String KEY_FREEPLAY = "Freeplay";
	
	// FREEPLAY DB SCORE TABLE COLUMN REFERENCE KEYS
	private static final String KEY_ID = "_id";
	private static final String KEY_NAME = "name";
	private static final String KEY_SCORE = "score";
	private static final String KEY_MISSION = "mission";
	private static final String KEY_SCENE = "scene";
	
	// PROJECTION FOR QUERYING FREEPLAY SCORES TABLES
	private static final String[] PROJECTION_ALL_FREEPLAY = new String[] {KEY_ID, KEY_NAME, KEY_SCORE, KEY_MISSION, KEY_SCENE};
	
	private static final String DB_NAME = "NYMafia_db";
	/**
	 * Raising this number makes onUpgrade run, which drops the table and every score stored in it.
	 */
	private static final int DB_VERSION = 1;
	private static final String FREEPLAY_TABLE = "NYMafia_Freeplay_Highscores";
	
	// Datatypes for queries
	private static final String INTEGER = " integer";
	private static final String TEXT = " text";
	private static final String NOT_NULL = " not null";
	private static final String PRIMARY_KEY = " primary key";
	
	/**
	 * Builds "CREATE TABLE NYMafia_Freeplay_Highscores (_id integer primary key autoincrement ,
	 * name text, score integer not null , mission text not null , scene text not null);", where
	 * name is the only column that may hold null.
	 */
	private static final String DB_CREATE_FREEPLAY = "CREATE TABLE "+FREEPLAY_TABLE+" (" +KEY_ID+INTEGER+PRIMARY_KEY
			+ " autoincrement , "
			+KEY_NAME+TEXT
			+ ", "
			+KEY_SCORE+INTEGER+NOT_NULL
			+ " , "
			+KEY_MISSION+TEXT+NOT_NULL
			+ " , "
			+KEY_SCENE+TEXT+NOT_NULL
			+");";
	
	private Context mCtx;
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context ctx) {
			super(ctx, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DB_CREATE_FREEPLAY);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Existing rows are not migrated: the table is dropped and rebuilt empty through
			// onCreate.
			db.execSQL("DROP TABLE IF EXISTS "+FREEPLAY_TABLE);
			onCreate(db);
		}
	}
	
	public HighscoreDataHelper(Context ctx) {
		this.mCtx = ctx;
		this.mDbHelper = new DatabaseHelper(this.mCtx);
	}
	
	public void close(){
		this.mDbHelper.close();
	}
	
	/**
	 * Inserts the score if it makes the freeplay top 10 of its scene.
	 * 
	 * @return the new row id, or -1 if the score was not inserted
	 */
	public long insertFreeplayScore(MafiaScore score){
		
		ContentValues initialvalues = new ContentValues();
		initialvalues.put(KEY_NAME, score.getName());
		initialvalues.put(KEY_SCORE, score.getScore());
		initialvalues.put(KEY_MISSION, score.getMission());
		initialvalues.put(KEY_SCENE, score.getScene());

		long rowID;
		// A score equal to the tenth best still qualifies, so the insert adds an eleventh row;
		// later queries keep returning only the ten highest.
		if(isNewFreeplayHighscore(score)){
			this.mDb = this.mDbHelper.getWritableDatabase();
			rowID = this.mDb.insert(FREEPLAY_TABLE, null, initialvalues);
		} else {
			rowID = -1;
		}
		return rowID;
	}
	
	/**
	 * The list arrives sorted by score, highest first, so the loop returns true at the first entry
	 * the score meets or beats and false only if it is below all ten. For example, with stored
	 * scores 900 down to 450, a score of 450 returns true and 449 returns false.
	 */
	public boolean isNewFreeplayHighscore(MafiaScore score){
		boolean newscore = true;
		ArrayList<MafiaScore> top10Scores= this.getTop10FreeplayScores(score.getScene());

		// With fewer than ten stored scores for the scene, any score qualifies.
		if(top10Scores.size() < 10){
			return newscore;
		}
		
		for(MafiaScore highScore : top10Scores){
			if(score.getScore() >= highScore.getScore()){
				newscore = true;
				break;
			} else {
				newscore = false;
			}
		}
		return newscore;
	}
	
	/**
	 * Matches rows whose mission is the freeplay key and whose scene is the given one, highest
	 * score first, at most ten rows. Each result is rebuilt from name and score only, with mission
	 * and scene taken from the query arguments, so _id is read but not used.
	 */
	public ArrayList<MafiaScore> getTop10FreeplayScores(String scene){
		String where = KEY_MISSION+"=?"+" AND "+KEY_SCENE+"=?";
		String[] whereArgs = new String[] {HighscoreDataHelper.KEY_FREEPLAY, scene};
		String orderBy = KEY_SCORE+" desc";
		String limit = "10";
		
		this.mDb = this.mDbHelper.getReadableDatabase();
		Cursor result = this.mDb.query(FREEPLAY_TABLE, PROJECTION_ALL_FREEPLAY, where, whereArgs, null, null, orderBy, limit);
				
		// On an empty result isAfterLast is already true, so the loop is skipped and an empty list
		// is returned, which isNewFreeplayHighscore treats as room for any score.
		result.moveToFirst();
		ArrayList<MafiaScore> top10Scores = new ArrayList<MafiaScore>();
		while(!result.isAfterLast()){
			String name = result.getString(result.getColumnIndexOrThrow(KEY_NAME));
			int score = result.getInt(result.getColumnIndexOrThrow(KEY_SCORE));
			MafiaScore mafiaScore = new MafiaScore();
			mafiaScore.setMission(HighscoreDataHelper.KEY_FREEPLAY);
			mafiaScore.setScene(scene);
			mafiaScore.setName(name);
			mafiaScore.setScore(score);
			
			top10Scores.add(mafiaScore);
			
			result.moveToNext();
		}
		result.close();
		return top10Scores;
	}
		
}
