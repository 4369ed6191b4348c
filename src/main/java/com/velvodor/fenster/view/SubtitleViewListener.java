/*
 * Callbacks from SubtitleView for load results and whether any subtitle sources exist.
 */
package com.velvodor.fenster.view;

public interface SubtitleViewListener {
    void onLoadSubtitleSuccess();
    void onLoadSubtitleError();
    void onHasSubtitle();
    void onNoSubtitle();
}
