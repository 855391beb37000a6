/*
 * Holds column-name arrays for the flash-card tables and a lazily created process-wide instance
 * that keeps a context and a content resolver. init creates that instance on the first call only,
 * but it calls FlashCardsDB.CardsDB.init with the given context on every call, including repeated
 * ones. getFlashCardsDbName does not use the instance: it asks the package manager for activities
 * handling FlashCardManager.ACTION_RUN and builds a name from the package of the first match.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WrappersActionDB {

	public static final String[] CARD_COLUMNS = { "_id", "expression", "expression_uri", "expression_sound_uri", "definition", "definition_uri", "definition_sound_uri",
		"created", "factId", "ease", "type", "due", "due_cram", "answerAgain", "answerBad", "answerGood", "answerEasy", "lastAnswer",
		"dueAnswer" };
		
		public final static String[] FACT_TAG_COLUMNS = { "_id", "tag_id", "fact_id" };

		public final static String[] NAME_COLUMNS = { "_id", "name" };
		
		public final static String[] LAST_TEST_COLUMNS = { "_id", "lastTest" };
		
		/**
		 * Set form of CARD_COLUMNS for membership checks; HashSet copies the elements when the
		 * class loads.
		 */
		private static HashSet CARD_COLUMN_SET = new HashSet(Arrays.asList(CARD_COLUMNS));
		
		// singleton instance
		
		private static WrappersActionDB instance;
		
		// application context
		
		private Context context;
		
		// resolver for content queries
		
		private ContentResolver contentResolver;
		
		// initializes flash db
		
		public static synchronized void init(Context context) {
			// Only the first call's context is kept by the instance; contexts from later calls
			// still reach CardsDB.init below.
			if (instance == null) {
				instance = new WrappersActionDB(context);
			}

			FlashCardsDB.CardsDB.init(context);
			}
			
			// authority of the first installed flash cards application, or null if none is installed
			public static String getFlashCardsDbName(Context context) {
				String flashCardsDbName = null;

				Intent actionRunIntent = new Intent(FlashCardManager.ACTION_RUN);
				List<ResolveInfo> resolveResult = context.getPackageManager().queryIntentActivities(actionRunIntent, 0);

				// With no match the result stays null; with several matches, the one the package
				// manager lists first wins. Example: a first match in package p.q gives
				// p.q.FlashCardsDB.
				if (resolveResult.size() > 0) {
					ResolveInfo activity = resolveResult.get(0);

					flashCardsDbName = activity.activityInfo.packageName;
					flashCardsDbName += ".FlashCardsDB";
				}

				return flashCardsDbName;
			}

			private WrappersActionDB(Context context) {
				this.context = context;
				this.contentResolver = new ContextWrapper(context).getContentResolver();
			}
			
			
}
