/*
 * Hosts a three-page pager and a search field. The first search action adds a FragSearch into the
 * search frame once, and every search shows that frame over the pager. Back first hides the frame
 * and clears its results, and only a second back leaves the activity.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevo.adapter.AtHomeAdapter;
import com.norlevo.fragment.FragSearch;
import com.norlevo.hd.R;

/**
 * Home: the pager of home, hot list and a spare page, and the search field whose results show
 * over the pager until back is pressed.
 */
public class AtHome extends AtBase {
	private View frameSearch;
	private FragSearch fragSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_home);
		ViewPager pager = (ViewPager) findViewById(R.id.at_home_pager);
		pager.setAdapter(new AtHomeAdapter(getSupportFragmentManager(), 3));
		frameSearch = findViewById(R.id.at_home_frame_search);
		EditText edtSearch = (EditText) findViewById(R.id.at_home_edt_search);
		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action runs a search; returning false for other
				// actions leaves them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(v.getText().toString());
					return true;
				}
				return false;
			}
		});
	}

	private void search(String text) {
		if (fragSearch == null) {
			fragSearch = FragSearch.newInstance();
			// commitNow runs the transaction at once rather than queueing it, so the fragment is
			// added before searchText is called below.
			getSupportFragmentManager().beginTransaction().add(R.id.at_home_frame_search, fragSearch).commitNow();
		}
		frameSearch.setVisibility(View.VISIBLE);
		fragSearch.searchText(text);
	}

	@Override
	public void onBackPressed() {
		if (frameSearch.getVisibility() == View.VISIBLE) {
			fragSearch.clearData();
			frameSearch.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
