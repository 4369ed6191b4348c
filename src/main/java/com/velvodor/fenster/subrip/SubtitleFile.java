package com.velvodor.fenster.subrip;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A SubRip (.srt) file: blocks of an index line, a "HH:MM:SS,mmm --> HH:MM:SS,mmm" line and text
 * lines, each block ended by a blank line. Blocks that do not start with an index and a time line
 * are passed over, so a file read in the wrong charset holds no cues.
 */
public class SubtitleFile {
	private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2}):(\\d{2})[,.](\\d{3})");
	private final List<Subtitle> subtitles = new ArrayList<Subtitle>();

	public SubtitleFile(File file, String charset) throws IOException, InvalidTimestampFormatException {
		String text = new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
		// A UTF-8 byte order mark decodes to U+FEFF. Left in, the first index line would fail \d+
		// and the first cue would be dropped.
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		// CRLF is turned into LF first so the blank-line split also works on Windows files. A
		// separating line may hold spaces or tabs.
		for (String block : text.replace("\r\n", "\n").split("\n\\s*\n")) {
			String[] lines = block.trim().split("\n");
			if (lines.length < 2 || !lines[0].trim().matches("\\d+") || !lines[1].contains("-->")) {
				continue;
			}
			String[] times = lines[1].split("-->");
			StringBuilder cue = new StringBuilder();
			for (int i = 2; i < lines.length; i++) {
				cue.append(i > 2 ? "\n" : "").append(lines[i].trim());
			}
			subtitles.add(new Subtitle(seconds(times[0]), seconds(times[1]), cue.toString()));
		}
	}

	/**
	 * "01:02:03,450" gives 3600 + 120 + 3 + 0.45 = 3723.45. Hours take one or two digits, and the
	 * separator may be a comma or a dot. Any other form throws, which fails the whole file.
	 */
	private static float seconds(String time) throws InvalidTimestampFormatException {
		Matcher m = TIME.matcher(time.trim());
		if (!m.matches()) {
			throw new InvalidTimestampFormatException();
		}
		return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
				+ Integer.parseInt(m.group(3)) + Integer.parseInt(m.group(4)) / 1000f;
	}

	public int getSizeSub() {
		return subtitles.size();
	}

	public Subtitle getSubtitle(int index) {
		return subtitles.get(index);
	}
}
