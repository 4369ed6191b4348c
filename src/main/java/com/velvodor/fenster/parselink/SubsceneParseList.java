package com.velvodor.fenster.parselink;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the subtitle site: a listing page holds one row per subtitle,
 * {@code <td class="lang">Language</td><td><a href="entry page">Title</a></td>}, and an entry page
 * holds its download link as {@code <a id="downloadButton" href="...">}. Callbacks come on the
 * main thread.
 */
public class SubsceneParseList {
	/**
	 * Group 1 is the language, 2 the href and 3 the title, with surrounding spaces trimmed by the
	 * lazy groups. The td must be exactly class="lang", and href must be the first attribute of
	 * the a.
	 */
	private static final Pattern ROW = Pattern.compile(
			"<td class=\"lang\">\\s*([^<]+?)\\s*</td>\\s*<td>\\s*<a href=\"([^\"]+)\">\\s*([^<]+?)\\s*</a>");
	/**
	 * id must come before href in the same tag; [^>]* stops the match from reaching into a later
	 * tag.
	 */
	private static final Pattern DOWNLOAD = Pattern.compile("id=\"downloadButton\"[^>]*href=\"([^\"]+)\"");

	public static class SubsceneObject {
		public String link;
		public String title;
		public String lang;
	}

	private static String page(String url) throws IOException {
		return new String(DownloaderUtils.fetch(url), StandardCharsets.UTF_8);
	}

	/**
	 * The page's subtitles grouped by language, in the page's order; empty when the page can't be
	 * read.
	 */
	public static void getSubsceneData(final String pageUrl, final ActionCallback<Map<String, List<SubsceneObject>>> callback) {
		DownloaderUtils.inBackground(new Callable<Map<String, List<SubsceneObject>>>() {
			@Override
			public Map<String, List<SubsceneObject>> call() throws Exception {
				Map<String, List<SubsceneObject>> byLanguage = new LinkedHashMap<String, List<SubsceneObject>>();
				try {
					Matcher m = ROW.matcher(page(pageUrl));
					while (m.find()) {
						SubsceneObject item = new SubsceneObject();
						item.lang = m.group(1);
						item.link = new URL(new URL(pageUrl), m.group(2)).toString();
						item.title = m.group(3);
						// LinkedHashMap keeps languages in first-seen order, and each list keeps
						// the page's row order.
						if (!byLanguage.containsKey(item.lang)) {
							byLanguage.put(item.lang, new ArrayList<SubsceneObject>());
						}
						byLanguage.get(item.lang).add(item);
					}
				} catch (IOException e) {
					// A failed read still delivers a map, possibly empty, rather than an error.
					e.printStackTrace();
				}
				return byLanguage;
			}
		}, callback);
	}

	/**
	 * The download link of an entry page; null when there is none.
	 */
	public static void getDownloadLink(final String link, final ActionCallback<String> callback) {
		DownloaderUtils.inBackground(new Callable<String>() {
			@Override
			public String call() throws Exception {
				Matcher m = DOWNLOAD.matcher(page(link));
				// Only the first download button on the page counts.
				return m.find() ? new URL(new URL(link), m.group(1)).toString() : null;
			}
		}, callback);
	}

	/**
	 * The text of a downloaded subtitle: the .srt inside when the download is a zip, else the
	 * file itself, read as UTF-8.
	 */
	public static String stringFromSubFile(String path, String lang) throws IOException {
		byte[] content = Files.readAllBytes(new File(path).toPath());
		// Zip files begin with the bytes "PK". The length check keeps files of zero or one byte
		// from being indexed past their end.
		if (content.length > 1 && content[0] == 'P' && content[1] == 'K') {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content));
			try {
				for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
					if (entry.getName().toLowerCase().endsWith(".srt")) {
						// The first entry whose name ends in .srt, in any case, wins. The zip
						// stream is positioned at that entry. The return still runs the finally.
						return new String(DownloaderUtils.readAll(zip), StandardCharsets.UTF_8);
					}
				}
			} finally {
				zip.close();
			}
			// A zip without an .srt is an error, not text.
			throw new IOException("No .srt in " + path);
		}
		return new String(content, StandardCharsets.UTF_8);
	}
}
