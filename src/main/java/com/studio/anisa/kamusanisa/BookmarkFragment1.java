package com.studio.anisa.kamusanisa;

import android.content.Context;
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

/**
 * Lists bookmarks flagged en-id from tbl_bookmark in achid.db. Tapping a row opens CidSingleItem
 * with that row's word and meaning.
 */
public class BookmarkFragment1 extends Fragment {

	private String selectedWord, selectedMeaning;

	private SQLiteDatabase sqLiteDatabase;
	private TextView wordView, textData, meaningView;
	private Button clearBtn;
	private ListView listView;

	public BookmarkFragment1() {
	}

	public void listBookmark() {
		// Closes the cursor of the list that this reload replaces.
		if (listView.getAdapter() != null) {
			((SimpleCursorAdapter) listView.getAdapter()).changeCursor(null);
		}
		// Detach the old adapter first, so an empty result or a failed query leaves no stale rows
		// on screen.
		listView.setAdapter(null);
		try {
			// Sorts on the table's first column, highest value first.
			String selectQuery = "Select * from tbl_bookmark where flag=? order by 1 desc";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { "en-id" });
			int count = cursor.getCount();
			textData.setVisibility(View.INVISIBLE);
			if (count > 0) {
				SimpleCursorAdapter adapter;
				String[] from = new String[] { "word",
						"meaning" };
				int to[] = new int[] { R.id.txWordHis, R.id.txMeanHis };
				adapter = new SimpleCursorAdapter(getActivity(),
						R.layout.cid_listitem_history, cursor, from, to, 0);
				listView.setAdapter(adapter);
			} else {
				cursor.close();
				textData.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Any query failure is shown the same way as an empty list: only the no-data text
			// appears.
			textData.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cid_tab_book1, container, false);
		textData = v.findViewById(R.id.txtNoData);
		sqLiteDatabase = getActivity().openOrCreateDatabase("achid.db", Context.MODE_PRIVATE, null);
		listView = v.findViewById(R.id.listviewHistory);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				wordView = view.findViewById(R.id.txWordHis);
				selectedWord = wordView.getText().toString();
				meaningView = view.findViewById(R.id.txMeanHis);
				selectedMeaning = meaningView.getText().toString();
				Intent viewItem = new Intent(getActivity(),
						CidSingleItem.class);
				viewItem.putExtra("word", selectedWord);
				viewItem.putExtra("flag", "en-id");
				// Only the first three characters decide the word class. The checks run in order,
				// so a later match overrides an earlier one. For example, "kb rumah" gives "Kata
				// Benda".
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
				clearBookmark();
				// Reload right after deleting so the emptied list and the no-data text show at
				// once.
				listBookmark();
			}
		});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is filled here rather than in onCreateView, so it is queried again each time
		// this override runs.
		listBookmark();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the handle that onCreateView opened; the next view opens its own.
		sqLiteDatabase.close();
	}

	public void clearBookmark() {
		sqLiteDatabase.delete("tbl_bookmark", "flag=?", new String[] { "en-id" });
	}

}
