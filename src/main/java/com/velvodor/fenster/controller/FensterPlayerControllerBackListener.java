/*
 * Callback interface whose single no-argument method, onBack, implementers define.
 */
package com.velvodor.fenster.controller;

public interface FensterPlayerControllerBackListener {
    void onBack();
}
