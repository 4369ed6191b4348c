/*
 * Fragment whose only work is to inflate the at_splash layout; it holds no state or logic.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlevo.hd.R;

public class TemFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With attachToRoot false, inflate returns the new view without adding it to container.
		return inflater.inflate(R.layout.at_splash, container, false);
	}
}
