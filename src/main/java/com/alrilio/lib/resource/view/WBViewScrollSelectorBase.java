/*
 * Abstract base for resource selector bars. setDataAdapter copies every resource of a WBManager
 * into a WBScrollBarArrayAdapter on scrollView, and this class receives its item clicks. For
 * online image items, onImageResProcess reuses a PNG that is already unpacked, or downloads and
 * unpacks the zip on a worker thread. It then points the resource at the file on the main thread
 * and notifies mResListener. A subclass must assign scrollView before setDataAdapter is called.
 */
package com.alrilio.lib.resource.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.lib.resource.widget.WBScrollBarArrayAdapter;
import com.alrilio.lib.zip.TZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A bar listing a manager's resources in a horizontal list; online items are fetched as a zip from
 * the material service and unpacked under files/material/<name>/ before they are reported.
 */
public abstract class WBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {
	protected WBHorizontalListView scrollView;
	protected WBManager mManager;
	protected WBOnResourceChangedListener mResListener;
	protected WBMaterialUrlInterface mMaterialUrlBase;

	public WBViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDataAdapter(WBManager manager) {
		mManager = manager;
		// The array is filled once, so later changes in the manager are not seen until
		// setDataAdapter is called again.
		WBRes[] items = new WBRes[manager.getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = manager.getRes(i);
		}
		scrollView.setAdapter(new WBScrollBarArrayAdapter(getContext(), items));
		scrollView.setOnItemClickListener(this);
	}

	public void setWBMaterialUrlInterface(WBMaterialUrlInterface urlInterface) {
		mMaterialUrlBase = urlInterface;
	}

	/**
	 * Fetches and unpacks the item on a background thread, points its image file name at the
	 * unpacked PNG and reports it on the main thread. A null url or a failed fetch reports nothing.
	 */
	protected void onImageResProcess(final String url, final WBImageRes res, final int pos) {
		if (url == null) {
			return;
		}
		final File dir = new File(getContext().getFilesDir(), "material/" + res.getName());
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// A PNG already present in the item's folder skips the network entirely.
				File shape = findShape(dir);
				if (shape == null) {
					shape = fetch(url, dir);
				}
				if (shape == null) {
					return;
				}
				final String path = shape.getAbsolutePath();
				main.post(new Runnable() {
					@Override
					public void run() {
						res.setImageFileName(path);
						if (mResListener != null) {
							// The tag is always "ShapeRes", and the count is the manager's size at
							// the time of delivery.
							mResListener.resourceChanged(res, "ShapeRes", mManager.getCount(), pos);
						}
					}
				});
			}
		}.start();
	}

	private static File fetch(String url, File dir) {
		File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
		try {
			// The parent folder must exist before the zip can be written beside the item's folder.
			dir.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(zip);
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} finally {
				conn.disconnect();
			}
			TZipUtil.unZip(zip.getAbsolutePath(), dir.getAbsolutePath());
		} catch (Exception e) {
			return null;
		} finally {
			// The zip is deleted on every path, because only the unpacked files are kept; after an
			// exception, the method returns null once this block has run.
			zip.delete();
		}
		return findShape(dir);
	}

	/** The first PNG file in dir, or null. */
	private static File findShape(File dir) {
		// listFiles gives null for a missing folder, which ends in a null result.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// The name is lowercased, so .PNG also matches; the result is whichever matching
				// file listFiles returns first.
				if (f.isFile() && f.getName().toLowerCase().endsWith(".png")) {
					return f;
				}
			}
		}
		return null;
	}
}
