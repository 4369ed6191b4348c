/*
 * Callback pair: a no-argument quality click and a chosen quality index.
 */
package com.velvodor.fenster.controller;

public interface FensterPlayerControllerQualityListener {
    void onclickQuality();
    void onChooseIndexQuality(int index);
}
