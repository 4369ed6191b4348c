package com.velvodor.fenster.subrip;

/**
 * One cue of a SubRip file: its start and end in seconds and its text lines.
 */
public class Subtitle {
	/**
	 * Times are stored as given in seconds, e.g. 3723.45. The constructor does not check that
	 * start comes before end.
	 */
	private final float startTimeSeconds;
	private final float endTimeSeconds;
	private final String allLines;

	public Subtitle(float startTimeSeconds, float endTimeSeconds, String allLines) {
		this.startTimeSeconds = startTimeSeconds;
		this.endTimeSeconds = endTimeSeconds;
		this.allLines = allLines;
	}

	public float getStartTimeSeconds() {
		return startTimeSeconds;
	}

	public float getEndTimeSeconds() {
		return endTimeSeconds;
	}

	/**
	 * The cue's text lines joined with line breaks.
	 */
	public String getAllLines() {
		return allLines;
	}
}
