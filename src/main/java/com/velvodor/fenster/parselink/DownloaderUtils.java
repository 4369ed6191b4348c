package com.velvodor.fenster.parselink;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads in the background and answers on the main thread.
 */
public class DownloaderUtils {
	/**
	 * A cached pool: each job gets an idle thread or a new one, with no limit on how many run at
	 * once.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Callbacks always run on the main thread, even after a failure.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Runs the work in the background and hands its result, or null when it failed, to the
	 * callback on the main thread.
	 */
	static <T> void inBackground(final Callable<T> work, final ActionCallback<T> callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Any exception leaves the result null, and the callback still runs with null.
				T result = null;
				try {
					result = work.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T answer = result;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.onComplete(answer);
					}
				});
			}
		});
	}

	static byte[] fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 is an error.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			try {
				return readAll(in);
			} finally {
				in.close();
			}
		} finally {
			// Disconnected even when the status check or the read throws.
			connection.disconnect();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until the end of the stream.
		for (int n; (n = in.read(buffer)) > 0; ) {
			body.write(buffer, 0, n);
		}
		return body.toByteArray();
	}

	private static void write(File file, byte[] content) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}

	/**
	 * Downloads url into file and hands the file back; when the download fails the file is left
	 * empty.
	 */
	public static void downloadFile(final String url, final File file, final ActionCallback<File> callback) {
		inBackground(new Callable<File>() {
			@Override
			public File call() throws Exception {
				// A failed fetch still writes, so the file is left empty and handed back, never
				// null.
				byte[] content = new byte[0];
				try {
					content = fetch(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
				write(file, content);
				return file;
			}
		}, callback);
	}

	/**
	 * Downloads a subtitle into the app's subtitle folder under its title; null when it fails.
	 */
	public static void downloadSubTitle(Context context, final String title, final String link, final ActionCallback<File> callback) {
		// A "FOLDER_SUBTITLES" folder inside the app's external Downloads directory.
		final File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FOLDER_SUBTITLES");
		inBackground(new Callable<File>() {
			@Override
			public File call() throws Exception {
				folder.mkdirs();
				// Every character other than a letter, digit, dot, underscore or dash becomes "_".
				// For example, "Ep 1: A" becomes "Ep_1__A". A title that maps to an existing name
				// overwrites that file.
				File file = new File(folder, title.replaceAll("[^A-Za-z0-9._-]", "_"));
				// Unlike downloadFile, a failed fetch throws here, so nothing is written and the
				// callback gets null.
				write(file, fetch(link));
				return file;
			}
		}, callback);
	}
}
