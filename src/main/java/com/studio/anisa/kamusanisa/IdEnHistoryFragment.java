/*
 * Lists the history entries flagged 'id-en' from tbl_history in achid.db, opens the detail screen
 * when an entry is tapped, and deletes all of them on the clear button. onCreateView opens the
 * database handle, loads the list once and sets up the click handlers, and onDestroyView closes
 * the handle. listHistory runs when the view is created and after a clear, not on resume. Every
 * reload builds a new SimpleCursorAdapter over a new cursor and shows the no-data text if there
 * are no rows or the query throws.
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

public class IdEnHistoryFragment extends Fragment {

	private String selectedWord, selectedMeaning;

	private SQLiteDatabase sqLiteDatabase;
	private TextView wordView, textData, meaningView;
	private Button clearBtn;
	private ListView listView;

	public IdEnHistoryFragment() {
	}

	
	/**
	 * Sorts on the first column in descending order, so the newest entries appear at the top. Any
	 * exception only reveals the no-data text.
	 */
	public void listHistory() {
		// Closes the cursor of the list that this reload replaces.
		if (listView.getAdapter() != null) {
			((SimpleCursorAdapter) listView.getAdapter()).changeCursor(null);
		}
		listView.setAdapter(null);
		try {
			String selectQuery = "Select * from tbl_history where flag='id-en' order by 1 desc";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
			int count = cursor.getCount();
			// Set invisible before the branch; the empty and failure paths make it visible again.
			textData.setVisibility(View.INVISIBLE);
			if (count > 0) {
				SimpleCursorAdapter adapter;
				String[] from = new String[] { "word",
						"meaning" };
				int to[] = new int[] { R.id.txWordHis, R.id.txMeanHis };
				adapter = new SimpleCursorAdapter (getActivity(),
						R.layout.cid_listitem_history, cursor, from, to, 0);
				// The adapter takes ownership of the cursor, which the next reload closes through
				// changeCursor(null).
				listView.setAdapter(adapter);
			} else {
				// An empty cursor has no adapter to close it, so it is closed here.
				cursor.close();

				textData.setVisibility(View.VISIBLE);

			}

		} catch (Exception e) {
			textData.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cid_tab_hist2, container, false);
		textData = v.findViewById(R.id.txtNoData2);
		// Must be opened before listHistory is called two lines below; onDestroyView closes it.
		sqLiteDatabase = getActivity().openOrCreateDatabase("achid.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		listView = v.findViewById(R.id.listviewHistory);
		listHistory();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Takes the word and meaning from the tapped row's views, not from the cursor.
				wordView = view.findViewById(R.id.txWordHis);
				selectedWord = wordView.getText().toString();
				meaningView = view.findViewById(R.id.txMeanHis);
				selectedMeaning = meaningView.getText().toString();
				Intent viewItem = new Intent(getActivity(),
						CidSingleItem.class);
				viewItem.putExtra("word", selectedWord);
				viewItem.putExtra("flag", "id-en");
				// Limited to three characters so that a short meaning does not throw. "kb. buku"
				// maps to "Kata Benda", and when several checks match, the last one wins.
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
		clearBtn =  v.findViewById(R.id.btnDelHis2);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearHistory();
				// Reloads right after deleting, so the empty state shows without leaving the
				// screen.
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
		// Clears only the 'id-en' history rows and leaves the 'en-id' rows.
		sqLiteDatabase.delete("tbl_history", "flag='id-en'", null);
	}

}
