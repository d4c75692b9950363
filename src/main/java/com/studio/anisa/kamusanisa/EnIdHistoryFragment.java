/*
 * Lists the history entries flagged 'en-id' from tbl_history in achid.db, opens the detail screen
 * for a tapped row, and clears them all when the button is pressed. onCreateView opens the
 * database, loads the list once and sets up the listeners, and onDestroyView closes the handle.
 * The list refreshes only when the view is recreated or after clearing, not on resume. Each reload
 * puts a new cursor in a SimpleCursorAdapter and shows the no-data text when there are no rows or
 * the query fails.
 */
package com.studio.anisa.kamusanisa;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

public class EnIdHistoryFragment extends Fragment {

	private String selectedWord, selectedMeaning;

	private SQLiteDatabase sqLiteDatabase;
	private TextView wordView, textData, meaningView;
	private Button clearBtn;
	private ListView listView;

	public EnIdHistoryFragment() {
	}



	/**
	 * Newest first, because the query orders by the first column in descending order. A failed
	 * query shows the no-data text instead of crashing the fragment.
	 */
	public void listHistory() {
		// Closes the cursor of the list that this reload replaces.
		if (listView.getAdapter() != null) {
			((SimpleCursorAdapter) listView.getAdapter()).changeCursor(null);
		}
		listView.setAdapter(null);
		try {
			String selectQuery = "Select * from tbl_history where flag='en-id' order by 1 desc";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
			int count = cursor.getCount();
			// Hidden first; only the empty branch or the exception branch shows it again.
			textData.setVisibility(View.INVISIBLE);
			if (count > 0) {
				SimpleCursorAdapter adapter;
				String[] from = new String[] { "word",
						"meaning" };
				int to[] = new int[] { R.id.txWordHis, R.id.txMeanHis };
				adapter = new SimpleCursorAdapter (getActivity(),
						R.layout.cid_listitem_history, cursor, from, to, 0);
				// The adapter now holds the cursor until the next reload calls changeCursor(null).
				listView.setAdapter(adapter);
			} else {
				// Closed here because no adapter will own an empty cursor.
				cursor.close();
				textData.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			textData.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cid_tab_hist1, container, false);
		textData = v.findViewById(R.id.txtNoData);
		// This handle stays open for the lifetime of the view and must exist before listHistory
		// runs on the next line.
		sqLiteDatabase = getActivity().openOrCreateDatabase("achid.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		listView = v.findViewById(R.id.listviewHistory);
		// Loaded here, when the view is created, not in onResume, so entries added while the
		// fragment was paused appear only once the view is rebuilt.
		listHistory();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the shown text from the tapped row instead of going back to the cursor.
				wordView = view.findViewById(R.id.txWordHis);
				selectedWord = wordView.getText().toString();
				meaningView = view.findViewById(R.id.txMeanHis);
				selectedMeaning = meaningView.getText().toString();
				Intent viewItem = new Intent(getActivity(),
						CidSingleItem.class);
				viewItem.putExtra("word", selectedWord);
				viewItem.putExtra("flag", "en-id");
				// Looks at no more than three characters, so short meanings are handled. "kk.
				// lari" gives "Kata Kerja", and the last matching check overrides earlier ones.
				String meaningStart = selectedMeaning.substring(0, Math.min(3, selectedMeaning.length()));
				String description = "Keterangan";
				// KB atau KS atau KK
				if (meaningStart.contains("kb")) {
					description = "Kata Benda";
				}
				if (meaningStart.contains("ks")) {
					description = "Kata Sifat";
				}
				if (meaningStart.contains("kk")) {
					description = "Kata Kerja";
				}
				viewItem.putExtra("keterangan", description);
				viewItem.putExtra("meaning", selectedMeaning);
				startActivity(viewItem);
			}
		});

		clearBtn =  v.findViewById(R.id.btnDelHis1);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearHistory();
				// Reloading after the delete makes the no-data text appear straight away.
				listHistory();
			}
		});
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the handle that onCreateView opened; the next view opens its own.
		sqLiteDatabase.close();
	}

	public void clearHistory() {
		// Deletes only 'en-id' history. 'id-en' rows in the same table stay.
		sqLiteDatabase.delete("tbl_history", "flag='en-id'", null);
	}

}
