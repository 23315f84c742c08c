package com.mivorio.dev417767.app413408;

/**
 * Audio focus levels: lost, lost with ducking allowed, or held.
 */
enum AudioFocusState {
    NoFocusNoDuck, NoFocusCanDuck, Focused
}
