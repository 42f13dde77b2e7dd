/*
 * Holds the game's options and a ten-entry high-score table in static fields, and copies them to
 * and from two plain-text files in external storage. load reads one value per line in a fixed
 * order, and save writes them back in the same order with CRLF endings, so the two methods must
 * keep their line orders in step. addScore and resetScores change only the in-memory table, and
 * nothing reaches disk until save is called.
 */
package com.cyderen.sheep.game;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

	public static boolean soundEnabled = true;
	public static boolean firstRunDone = false;
	public static int disclaimerVersion = 0;
	public static int numGamesPlayed = 0;
	/**
	 * Kept sorted highest first, which addScore relies on; the load and save loops assume exactly
	 * ten entries. These values also stay in place for any slot the scores file fails to supply.
	 */
	public static final int[] highscores = new int[] { 10000, 8000, 5000, 3000, 2000, 1000, 750, 500, 250, 100 };
	/**
	 * The name starts with a dot and includes the variant id, so variants with different ids use
	 * separate files.
	 */
	private static String fileSettings = "." + Features.FEATURE_VARIANT_ID + "-settings";
	private static String fileHighscores = "." + Features.FEATURE_VARIANT_ID + "-scores";
 
	
	public static void load() {

		// CONFIGURATION SETTINGS
		BufferedReader br = null;
		
		try {
			
			// readLine returns null past the end of the file; parseBoolean turns null into false
			// but parseInt throws, so a short file lands in the catch below.
			br = new BufferedReader(new InputStreamReader(Gdx.files.external(fileSettings).read()));
			
			soundEnabled = Boolean.parseBoolean(br.readLine());
			firstRunDone = Boolean.parseBoolean(br.readLine());
			disclaimerVersion = Integer.parseInt(br.readLine());
			numGamesPlayed = Integer.parseInt(br.readLine());
			
		} catch (Throwable e) {
			// Any failure, including a missing file, resets only the two booleans;
			// disclaimerVersion and numGamesPlayed keep their earlier values or whatever was
			// parsed before the failure.
			Log.d("ILO", "Settings.load()/configuration - exception: " + e.getMessage());
			// default...
			soundEnabled = true; 
			firstRunDone = false;
			
		} finally { 
			try {
				// br is still null if opening the file threw, so the check prevents a second
				// exception here.
				if (br != null) br.close();
			} catch (IOException e) {
				Log.d("ILO", "Settings.load()/configuration - IOexception: " + e.getMessage());
			}
		}
		
		
		// SOME DEBUG
		Log.d("ILO", "settings.load()/configuration:");
		Log.d("ILO", "- soundEnabled=" + soundEnabled);
		Log.d("ILO", "- firstRunDone=" + firstRunDone);
		Log.d("ILO", "- disclaimerVersion=" + disclaimerVersion);
		Log.d("ILO", "- numGamesPlayed=" + numGamesPlayed);
				
		
		
		// HIGHSCORE SETTINGS
		br = null;
		
		try {
			br = new BufferedReader(new InputStreamReader(Gdx.files.external(fileHighscores).read()));		
			// Exactly ten lines are read in table order, and any further lines are ignored.
			for (int i = 0; i < 10; i++) {
				highscores[i] = Integer.parseInt(br.readLine());
			}
			
		} catch (Throwable e) {
			// If the failure comes part-way through, the slots already parsed keep their new
			// values and the rest keep their old ones.
			Log.d("ILO", "Settings.load()/highscores - exception: " + e.getMessage());
			
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
				Log.d("ILO", "Settings.load()/highscores - IOexception: " + e.getMessage());
			}
		}
		
	}


	public static void save() {
		
		// CONFIGURATIONS SETTINGS
		BufferedWriter bw = null;
		
		try {
			
			// write(false) truncates the file rather than appending to it.
			bw = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(fileSettings).write(false)));
			
			// This line order must match the reads in load.
			bw.write(Boolean.toString(soundEnabled) + "\r\n");
			bw.write(Boolean.toString(firstRunDone) + "\r\n");
			bw.write(Integer.toString(disclaimerVersion) + "\r\n") ;
			bw.write(Integer.toString(numGamesPlayed) + "\r\n");
			
		} catch (Throwable e) {
			Log.d("ILO", "settings.save()/configuration - exception: " + e.getMessage());
			
		} finally {

			try {
				// Closing flushes the buffered text, so skipping it could leave the file empty.
				if (bw != null) bw.close();
			} catch (IOException e) {
				Log.d("ILO", "settings.save()/configuration - IOexception: " + e.getMessage());
			}
			
		}
		
		// SOME DEBUG
		Log.d("ILO", "settings.save()/configuration dump...");
		Log.d("ILO", "- soundEnabled=" + soundEnabled);
		Log.d("ILO", "- firstRunDone=" + firstRunDone);
		Log.d("ILO", "- disclaimerVersion=" + disclaimerVersion);
		Log.d("ILO", "- numGamesPlayed=" + numGamesPlayed);
		
		
		// HIGHSCORE SETTINGS
		bw = null;
		
		try {
			bw = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(fileHighscores).write(false)));
			for (int i = 0; i < 10; i++) {
				bw.write(Integer.toString(highscores[i]) + "\r\n");
			}
			
		} catch (Throwable e) {
			Log.d("ILO", "settings.save()/highscores - exception:" + e.getMessage());
			
		} finally {

			try {
				if (bw != null) bw.close();
			} catch (IOException e) {
				Log.d("ILO", "settings.save()/highscores - IOexception:" + e.getMessage());
			}
			
		}
		
	}


	/**
	 * Finds the first slot holding a strictly lower score, shifts that slot and everything below
	 * it down by one (the old tenth entry drops off), and stores the new score there. For example,
	 * with the default table a score of 900 stops at index 6 (750), moves 750, 500 and 250 to
	 * indices 7 to 9, and writes 900 at index 6. A tie never displaces the equal entry, and a
	 * score of 100 or less changes nothing.
	 */
	public static void addScore(int score) {

		for (int i = 0; i < 10; i++) {
			if (highscores[i] < score) {
				for (int j = 9; j > i; j--)
					highscores[j] = highscores[j - 1];
				highscores[i] = score;
				break;
			}
		}
	}


	/**
	 * Restores the same ten defaults as the field initializer, in memory only.
	 */
	public static void resetScores() {
		highscores[0] = 10000; 
		highscores[1] = 8000;  
		highscores[2] = 5000; 		
		highscores[3] = 3000; 		
		highscores[4] = 2000;  
		highscores[5] = 1000; 
		highscores[6] = 750; 
		highscores[7] = 500; 
		highscores[8] = 250;
		highscores[9] = 100; 
	}
	
	
}
