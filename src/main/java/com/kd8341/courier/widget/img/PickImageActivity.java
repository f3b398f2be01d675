/*
 * Gallery picker built entirely in code. onCreate walks the public Pictures and DCIM folders
 * recursively for jpg, jpeg and png files and sorts them newest first. It shows their names in a
 * multiple-choice list above a confirm button. Each tap is checked against max. On confirm,
 * checked positions are turned back into files through the files list, whose order matches the
 * adapter's.
 */
package com.kd8341.courier.widget.img;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import newx.app.BaseActivity;
import newx.util.Utils;

/**
 * 相册选图：列出 Pictures 与 DCIM 目录下的图片（新的在前），最多勾选 max 张，
 * 确定后以 ArrayList&lt;Picture&gt; "pics" 返回
 */
public class PickImageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private int max;
	private List<File> files = new ArrayList<File>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to one photo when the caller passes no limit.
		max = getIntent().getIntExtra("max", 1);

		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// b is compared before a, so the order is descending by modification time and
				// newer files come first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		List<String> names = new ArrayList<String>();
		for (File f : files) names.add(f.getName());

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
		listView.setOnItemClickListener(this);
		// -1 is MATCH_PARENT width. Zero height with weight 1 gives the list all the space above
		// the button.
		root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(this);
		root.addView(ok);
		setContentView(root);
	}

	private void collect(File dir) {
		File[] list = dir.listFiles();
		// listFiles returns null for a missing or unreadable folder, which is then skipped.
		if (list == null) return;
		for (File f : list) {
			// Lower-cased so that names such as .JPG or .Png also match.
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				collect(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				files.add(f);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is already toggled when this runs, so a count above max means this tap went over
		// and the row is unchecked again. With max 3, the fourth tap makes 4 and is undone.
		if (listView.getCheckedItemCount() > max) {
			listView.setItemChecked(position, false);
			Utils.showToast(this, "最多选择" + max + "张");
		}
	}

	@Override
	public void onClick(View v) {
		ArrayList<Picture> pics = new ArrayList<Picture>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		// Positions map one to one onto files because names were built from files in the same
		// order.
		for (int i = 0; i < files.size(); i++) {
			if (checked.get(i)) pics.add(new Picture(files.get(i).getAbsolutePath(), true));
		}
		// With nothing checked no result is set, so the caller gets the default cancelled code.
		if (!pics.isEmpty()) setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("pics", pics));
		finish();
	}
}
